/*
 * Rebuilds two navigation arguments from a Bundle: an id string and an Event.Me2MePullRequest.
 * Both keys must be present or IllegalArgumentException is thrown, but either value may be null. A
 * request type that can't be stored in a Bundle throws UnsupportedOperationException.
 */
package fps.payment.request

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.event.Event
import androidx.navigation.NavArgs
import java.io.Serializable

data class PelleLiaOnRequestFragmentArgs(
    val id: String?,
    val request: Event.Me2MePullRequest?
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PelleLiaOnRequestFragmentArgs {
            bundle.classLoader = PelleLiaOnRequestFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                // The key must exist, but getString returns null for a key stored with a null
                // value, and that null is kept.
                __id = bundle.getString("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __request : Event.Me2MePullRequest?
            if (bundle.containsKey("request")) {
                // The check uses the declared class, so Parcelable and Serializable values are
                // both read through the untyped get and cast.
                if (Parcelable::class.java.isAssignableFrom(Event.Me2MePullRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(Event.Me2MePullRequest::class.java)) {
                    __request = bundle.get("request") as Event.Me2MePullRequest?
                } else {
                    throw UnsupportedOperationException(Event.Me2MePullRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }
            // Unlike non-null arguments, neither value is checked for null here, because both
            // properties are nullable.
            return PelleLiaOnRequestFragmentArgs(__id, __request)
        }
    }
}
