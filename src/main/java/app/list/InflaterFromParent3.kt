/*
 * Maps a parent ViewGroup to a LayoutInflater built from that parent's context.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFromParent3 : Function1<ViewGroup, LayoutInflater> {

    override fun invoke(p1: ViewGroup): LayoutInflater {
        return LayoutInflater.from(p1.context)
    }
}
