/*
 * Holds the two arguments of a navigation destination and rebuilds them from a Bundle. fromBundle
 * reads each key only when it is present, so a missing "status" becomes false and a missing
 * "settings" becomes null. Before reading "settings", it checks that Settings can be stored in a
 * Bundle at all.
 */
package app.ui.directbank

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.services.integration.Settings
import androidx.navigation.NavArgs
import java.io.Serializable

data class DirectBankStatusFragmentArgs(
    val status: Boolean = false,
    val settings: Settings? = null,
) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): DirectBankStatusFragmentArgs {
            // The class loader is set first so that a Parcelable or Serializable Settings in the
            // bundle can be unmarshalled with this app's classes.
            bundle.setClassLoader(DirectBankStatusFragmentArgs::class.java.classLoader)
            val __status : Boolean
            if (bundle.containsKey("status")) {
                __status = bundle.getBoolean("status")
            } else {
                __status = false
            }
            val __settings : Settings?
            if (bundle.containsKey("settings")) {
                // The check is on the Settings class, not on the stored value, so it throws for
                // every bundle that has the key, even one whose stored value is null.
                if (Parcelable::class.java.isAssignableFrom(Settings::class.java) ||
                        Serializable::class.java.isAssignableFrom(Settings::class.java)) {
                    __settings = bundle.get("settings") as Settings?
                } else {
                    throw UnsupportedOperationException(
                        Settings::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __settings = null
            }
            return DirectBankStatusFragmentArgs(__status, __settings)
        }
    }
}
