/*
 * Function object that returns a LayoutInflater built from whatever context the given parent view
 * carries.
 */
package app.list.items

import android.view.LayoutInflater
import android.view.ViewGroup

object HeaderInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

}
