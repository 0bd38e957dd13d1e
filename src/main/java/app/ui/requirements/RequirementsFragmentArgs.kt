/*
 * Rebuilds a destination's nullable card details and its Int position from a Bundle. An absent
 * "details" key gives null, and an absent "position" key gives 0. The details type is checked
 * before its value is read.
 */
package app.ui.requirements

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.event.Event
import androidx.navigation.NavArgs
import java.io.Serializable

data class RequirementsFragmentArgs(
    val details: Event.Arrears.CardIndexDetails? = null,
    val position: Int = 0,
) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): RequirementsFragmentArgs {
            // The class loader is set so a Parcelable or Serializable details object can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(RequirementsFragmentArgs::class.java.classLoader)
            val __details : Event.Arrears.CardIndexDetails?
            if (bundle.containsKey("details")) {
                // This tests the CardIndexDetails class rather than the value, so an unsupported
                // class throws even when null is stored.
                if (Parcelable::class.java.isAssignableFrom(Event.Arrears.CardIndexDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(Event.Arrears.CardIndexDetails::class.java)) {
                    // A value of another type under "details" fails this cast with
                    // ClassCastException.
                    __details = bundle.get("details") as Event.Arrears.CardIndexDetails?
                } else {
                    throw UnsupportedOperationException(
                        Event.Arrears.CardIndexDetails::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __details = null
            }
            val __position : Int
            // getInt also returns 0 for a missing key, so both branches agree. A non-Int value
            // stored under "position" is also read as 0.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                __position = 0
            }
            return RequirementsFragmentArgs(__details,
                    __position)
        }

    }
}
