/*
 * Returns a LayoutInflater built from a parent ViewGroup's context; INSTANCE is a single shared
 * object callers can reuse.
 */
package app.ui.views

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class ViewGroupInflater2(arity: Int) : Lambda<LayoutInflater>(arity), Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    companion object {
        @JvmField
        val INSTANCE = ViewGroupInflater2(1)
    }
}
