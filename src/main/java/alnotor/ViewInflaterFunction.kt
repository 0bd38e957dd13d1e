/*
 * Maps a parent view group to a LayoutInflater built from that parent's context, and shares one
 * instance as INFLATER.
 */
package alnotor

import android.view.LayoutInflater
import android.view.ViewGroup

class ViewInflaterFunction : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    companion object {
        val INFLATER = ViewInflaterFunction()
    }
}
