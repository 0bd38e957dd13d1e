/*
 * Maps a parent ViewGroup to a LayoutInflater built from that parent's context.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFromParent5 : Function1<ViewGroup, LayoutInflater> {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
