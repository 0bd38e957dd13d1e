/*
 * Maps a parent ViewGroup to a LayoutInflater built from that view's context.
 */
package ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(value: ViewGroup): LayoutInflater {
        return LayoutInflater.from(value.context)
    }
}
