/*
 * Supplies a LayoutInflater built from a view group's context, with one shared instance for reuse.
 */
package app.card.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

class InflaterFactory : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }

    companion object {
        val FACTORY: InflaterFactory = InflaterFactory()
    }
}
