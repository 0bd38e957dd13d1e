/*
 * Holds the login screen's navigation arguments and rebuilds them from a Bundle; a missing
 * "already_registered" key gives false and a missing "promo_code" key gives null, as the defaults
 * do.
 */
package actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val alreadyRegistered: Boolean = false,
    val promoCode: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            val __alreadyRegistered: Boolean
            // The class loader is set before any value is read.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            __alreadyRegistered = if (bundle.containsKey("already_registered")) {
                bundle.getBoolean("already_registered")
            } else {
                false
            }
            return LoginFragmentArgs(__alreadyRegistered, if (bundle.containsKey("promo_code")) bundle.getString("promo_code") else null)
        }
    }
}
