/*
 * Holds the one boolean navigation argument for the activation status screen and rebuilds it from
 * a Bundle.
 */
package app.cardissue

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardIssueActivationStatusFragmentArgs(
    val alreadyActivated: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardIssueActivationStatusFragmentArgs {
            bundle.classLoader = CardIssueActivationStatusFragmentArgs::class.java.classLoader
            val tmpAlreadyActivated : Boolean
            if (bundle.containsKey("already_activated")) {
                tmpAlreadyActivated = bundle.getBoolean("already_activated")
            } else {
                // A missing key falls back to false, the same as the constructor default, so an
                // empty Bundle still gives valid args.
                tmpAlreadyActivated = false
            }
            return CardIssueActivationStatusFragmentArgs(tmpAlreadyActivated)
        }
    }
}
