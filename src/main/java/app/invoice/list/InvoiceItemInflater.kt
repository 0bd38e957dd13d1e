/*
 * Function of one argument that treats it as a ViewGroup and returns a LayoutInflater built from
 * its context, shared through INSTANCE.
 */
package app.invoice.list

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class InvoiceItemInflater(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = LayoutInflater.from((p1 as ViewGroup).context)

    companion object {
        @JvmField
        val INSTANCE = InvoiceItemInflater(1)
    }
}
