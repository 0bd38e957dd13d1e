/*
 * Single-argument function that casts its argument to a ViewGroup and returns a LayoutInflater for
 * that group's context; INSTANCE holds a shared copy.
 */
package app.invoice.list

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class InvoiceInflaterProvider(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = LayoutInflater.from((p1 as ViewGroup).context)

    companion object {
        @JvmField
        val INSTANCE = InvoiceInflaterProvider(1)
    }
}
