/*
 * Holds the verification screen's navigation argument and rebuilds it from a Bundle. A missing
 * "mode" key falls back to Mode.ORS.
 */
package com.qualeto.android.feature.kyc.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.kyc.Mode
import java.io.Serializable

data class VerificationFragmentArgs(
    val mode: Mode = Mode.ORS,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationFragmentArgs {
            bundle.setClassLoader(VerificationFragmentArgs::class.java.classLoader)
            val __mode: Mode
            if (bundle.containsKey("mode")) {
                // This type check runs only when the key is present. Reading is refused with an
                // UnsupportedOperationException unless Mode is Parcelable or Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Mode::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Mode::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected, while a missing key gets the
                // default.
                __mode = bundle.get("mode") as Mode?
                    ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            } else {
                __mode = Mode.ORS
            }
            return VerificationFragmentArgs(__mode)
        }
    }
}
