/*
 * Returns a LayoutInflater built from the given ViewGroup's context, as a (ViewGroup) ->
 * LayoutInflater function.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object InflaterFromGroup : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
