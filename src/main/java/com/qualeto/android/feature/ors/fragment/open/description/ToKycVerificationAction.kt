/*
 * Navigation directions to the KYC verification destination that carry a Mode under the key
 * "mode". arguments builds a new Bundle on each read and stores the mode as Parcelable if Mode
 * implements it, otherwise as Serializable. When Mode implements neither, it throws
 * UnsupportedOperationException.
 */
package com.qualeto.android.feature.ors.fragment.open.description

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.kyc.Mode
import java.io.Serializable
import androidx.navigation.NavDirections

internal data class ToKycVerificationAction(val mode: Mode) : NavDirections {
    override val actionId = 2131363930
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException("${Mode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    /**
     * toString reports the name ToKycVerification rather than the class name.
     */
    override fun toString(): String = "ToKycVerification(mode=$mode)"
}
