/*
 * Returns a LayoutInflater from the parent ViewGroup's context, for inflating list item views.
 */
package agent.peltaria.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object ListItemInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
