package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The app's list-item binding helper.
 */
object ItemBindings {

    /**
     * Inflates an item binding for [parent] with the parent's context, not attached to it.
     */
    @JvmStatic
    fun <T> inflate(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
        inflate(LayoutInflater.from(parent.context), parent, false)
}
