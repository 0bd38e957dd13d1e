/*
 * Holds the force-update screen's navigation arguments and rebuilds them from a Bundle, using the
 * constructor defaults for any key that is absent.
 */
package app.forceupdate

import android.os.Bundle
import app.db.DbHelpers
import androidx.navigation.NavArgs

/**
 * ForceUpdateFragment args
 */
data class ForceUpdateFragmentArgs(val isToolbarVisible: Boolean = true, val message: String? = null) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ForceUpdateFragmentArgs {
            var isToolbarVisible = true
            // Without this key the flag stays true, matching the constructor default.
            if (DbHelpers.bundleContainsKey(bundle, ForceUpdateFragmentArgs::class.java, "isToolbarVisible")) {
                isToolbarVisible = bundle.getBoolean("isToolbarVisible")
            }
            // A missing message key gives null, the same as the default.
            val text: String? = if (bundle.containsKey("message")) {
                bundle.getString("message")
            } else null
            return ForceUpdateFragmentArgs(isToolbarVisible, text)
        }
    }
}
