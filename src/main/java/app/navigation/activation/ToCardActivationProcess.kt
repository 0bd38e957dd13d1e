/*
 * Navigation action to the card activation process; it passes one boolean, true by default, under
 * the key is_plastic_activation.
 */
package app.navigation.activation

import android.os.Bundle

import com.qualeto.android.R
import androidx.navigation.NavDirections

data class ToCardActivationProcess(
    val isPlasticActivation: Boolean = true
) : NavDirections {

    /**
     * The getter builds a new Bundle on every read, so it always carries the current flag.
     */
    override val arguments get() = Bundle().also {
        it.putBoolean("is_plastic_activation", isPlasticActivation)
    }

    override val actionId: Int = R.id.to_cardActivationProcess
}
