package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The e-mail confirmation screen's arguments, under the key ToEmailConfirmationAction writes
 * ("isFromKyc"); the sign-in settings' e-mail row passes none (false).
 */
data class EmailConfirmationFragmentArgs(val isFromKyc: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs =
            EmailConfirmationFragmentArgs(bundle.getBoolean("isFromKyc", false))
    }
}
