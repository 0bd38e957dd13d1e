/*
 * Function that takes a ViewGroup and returns a LayoutInflater for its context, with one shared
 * instance in INSTANCE.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class InflaterProvider(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = LayoutInflater.from((p1 as ViewGroup).context)

    companion object {
        @JvmField
        val INSTANCE = InflaterProvider(1)
    }
}
