/*
 * Maps a parent ViewGroup to a LayoutInflater created from that parent's context.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewInflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
