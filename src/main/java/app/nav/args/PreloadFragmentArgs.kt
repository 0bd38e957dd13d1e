/*
 * Rebuilds the arguments passed to a preload screen from a Bundle. fromBundle checks that
 * "target_page" is present, then that TargetPage can be stored in a Bundle, then reads it along
 * with the optional "id". A missing or null "target_page" throws IllegalArgumentException, because
 * there is no default.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.db.DbHelpers
import com.qualeto.android.common.notification.TargetPage
import java.io.Serializable

data class PreloadFragmentArgs(
    val targetPage: TargetPage,
    val id: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreloadFragmentArgs {
            // Presence is tested through DbHelpers.bundleContainsKey, with this class passed in. A
            // missing key throws at once.
            if (!DbHelpers.bundleContainsKey(
                    bundle,
                    PreloadFragmentArgs::class.java,
                    "target_page"
                )
            ) {
                throw IllegalArgumentException("Required argument \"target_page\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TargetPage::class.java) && !Serializable::class.java.isAssignableFrom(
                    TargetPage::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    TargetPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A stored null passes the presence check but fails here. A value of another type
                // fails the cast with ClassCastException.
                val result = bundle["target_page"] as TargetPage?
                    ?: throw IllegalArgumentException("Argument \"target_page\" is marked as non-null but was passed a null value.")
                return PreloadFragmentArgs(
                    result,
                    if (bundle.containsKey("id")) bundle.getString("id") else null
                )
            }
        }
    }
}
