/*
 * Carries the single required reject reason into the reject screen and rebuilds it from a Bundle
 * under the key "reject".
 */
package com.qualeto.android.feature.ors.fragment.reject

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.ors.OpeningDetails
import java.io.Serializable

data class RejectFragmentArgs(
    val reject: OpeningDetails.Reject
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RejectFragmentArgs {
            // Sets the class loader so the stored value can be read back as OpeningDetails.Reject.
            bundle.setClassLoader(RejectFragmentArgs::class.java.classLoader)
            val __reject : OpeningDetails.Reject?
            if (bundle.containsKey("reject")) {
                // Runtime type check: a Reject type that is neither Parcelable nor Serializable
                // fails here even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(OpeningDetails.Reject::class.java) || Serializable::class.java.isAssignableFrom(OpeningDetails.Reject::class.java)) {
                    __reject = bundle.get("reject") as OpeningDetails.Reject?
                    if (__reject == null) {
                        throw IllegalArgumentException("Argument \"reject\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OpeningDetails.Reject::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reject\" is missing and does not have an android:defaultValue")
            }
            return RejectFragmentArgs(__reject)
        }
    }
}
