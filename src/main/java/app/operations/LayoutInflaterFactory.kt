/*
 * Builds a LayoutInflater from a parent ViewGroup's context, for code that inflates child views.
 */
package app.operations

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterFactory : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
