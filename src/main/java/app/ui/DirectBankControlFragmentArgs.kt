/*
 * Holds the optional Settings argument for the direct bank control screen. fromBundle returns null
 * settings when the "settings" key is absent, and throws UnsupportedOperationException if the key
 * is present but Settings is neither Parcelable nor Serializable.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.integration.Settings
import java.io.Serializable

data class DirectBankControlFragmentArgs(
  val settings: Settings? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DirectBankControlFragmentArgs {
      // The class loader must be set before reading, so that a stored custom Parcelable can be
      // rebuilt from the bundle.
      bundle.setClassLoader(DirectBankControlFragmentArgs::class.java.classLoader)
      val __settings : Settings?
      if (bundle.containsKey("settings")) {
        if (Parcelable::class.java.isAssignableFrom(Settings::class.java) ||
            Serializable::class.java.isAssignableFrom(Settings::class.java)) {
          __settings = bundle.get("settings") as Settings?
        } else {
          throw UnsupportedOperationException(Settings::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __settings = null
      }
      return DirectBankControlFragmentArgs(__settings)
    }
  }
}
