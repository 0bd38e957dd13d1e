/*
 * Navigation action to the already-activated destination; it passes one boolean, true by default,
 * under the key already_activated.
 */
package app.navigation.activation

import android.os.Bundle

import com.qualeto.android.R
import androidx.navigation.NavDirections

data class ToAlreadyActivated(
    val alreadyActivated: Boolean = true
) : NavDirections {

    /**
     * The getter builds a new Bundle on every read, so it always carries the current flag.
     */
    override val arguments get() = Bundle().also {
        it.putBoolean("already_activated", alreadyActivated)
    }

    override val actionId: Int = R.id.to_alreadyActivated
}
