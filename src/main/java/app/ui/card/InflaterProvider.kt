/*
 * Returns a LayoutInflater built from the given parent view's context.
 */
package app.ui.card

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterProvider : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
