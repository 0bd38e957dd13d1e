/*
 * Returns a LayoutInflater taken from the parent ViewGroup's context, for inflating list items.
 */
package agent.peltaria.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object ItemInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
