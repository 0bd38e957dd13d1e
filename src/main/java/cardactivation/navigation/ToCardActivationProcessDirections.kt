/*
 * Navigation action to the card activation process. It carries isPlasticActivation, false by
 * default, under is_plastic_activation in a new Bundle on each read.
 */
package cardactivation.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToCardActivationProcess(
    val isPlasticActivation: Boolean = false
) : NavDirections {

    override val actionId: Int
        get() = R.id.to_card_activation_process
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("is_plastic_activation", isPlasticActivation)
        }
}
