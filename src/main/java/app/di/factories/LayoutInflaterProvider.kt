/*
 * Function object that maps a ViewGroup to a LayoutInflater taken from that view's context; the
 * shared instance has arity 1.
 */
package app.di.factories

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class LayoutInflaterProvider(arity: Int) : Lambda<LayoutInflater>(arity), Function1<ViewGroup, LayoutInflater> {
    override operator fun invoke(p1: ViewGroup): LayoutInflater = LayoutInflater.from(p1.context)

    companion object {
        @JvmField
        val instance = LayoutInflaterProvider(1)
    }
}
