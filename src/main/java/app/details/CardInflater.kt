/*
 * Function object that returns the layout inflater for a parent view's context.
 */
package app.details

import android.view.LayoutInflater
import android.view.ViewGroup

object CardInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
