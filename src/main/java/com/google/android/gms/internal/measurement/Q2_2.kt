package com.google.android.gms.internal.measurement

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The app's list-item binding helper that the sources call under this name (it is not part of
 * the measurement library).
 */
object Q2_2 {

    /**
     * Inflates an item binding for [parent] with the parent's context, not attached to it.
     */
    @JvmStatic
    fun <T> d(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
        inflate(LayoutInflater.from(parent.context), parent, false)
}
