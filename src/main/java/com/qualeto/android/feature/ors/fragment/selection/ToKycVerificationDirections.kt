/*
 * Navigation action to KYC verification that carries the chosen mode in its argument bundle under
 * the key "mode".
 */
package com.qualeto.android.feature.ors.fragment.selection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.kyc.Mode
import java.io.Serializable

data class ToKycVerificationDirections(
    val mode: Mode,
) : NavDirections {

    override val actionId = R.id.action_to_kyc_verification

    /**
     * A new bundle is built on each read. Mode goes in as Parcelable if it implements it,
     * otherwise as Serializable, which any enum satisfies. Any other type throws at read time, not
     * when the object is built.
     */
    override val arguments
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                putSerializable("mode", mode as Serializable)
            } else {
                throw UnsupportedOperationException(Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun toString(): String = "ToKycVerification(mode=$mode)"
}
