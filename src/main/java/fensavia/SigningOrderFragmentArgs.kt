/*
 * Navigation arguments for the signing order screen. They hold an optional event id that is
 * rebuilt from a Bundle.
 */
package fensavia

import android.os.Bundle
import androidx.navigation.NavArgs
import app.db.DbHelpers

data class SigningOrderFragmentArgs(
    val eventId: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SigningOrderFragmentArgs {
            // When DbHelpers.bundleContainsKey reports no "event_id", eventId stays null, which
            // matches the constructor default.
            val eventId: String? =
                if (DbHelpers.bundleContainsKey(bundle, SigningOrderFragmentArgs::class.java, "event_id")) bundle.getString(
                    "event_id"
                ) else null
            return SigningOrderFragmentArgs(eventId)
        }
    }

}
