/*
 * Describes navigation to KYC verification with a mode argument; actions are compared and hashed
 * by that mode.
 */
package com.qualeto.android.feature.ors.fragment.steps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.kyc.Mode
import java.io.Serializable

class ToKycVerificationAction(val mode: Mode) : NavDirections {

    override val actionId: Int = R.id.toKycVerification

    /**
     * Builds a fresh Bundle on each read and stores mode under the key "mode". Parcelable is
     * checked first, so a type that is both is stored as Parcelable, and an enum type lands in the
     * Serializable branch. A type that is neither makes reading the arguments throw.
     */
    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(Mode::class.java) -> {
                    putParcelable("mode", mode as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(Mode::class.java) -> {
                    putSerializable("mode", mode as Serializable)
                }
                else -> throw UnsupportedOperationException(
                    Mode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToKycVerificationAction) return false

        // Two actions are equal when their modes are equal, which matches hashCode.
        return mode == other.mode
    }

    override fun hashCode(): Int = mode.hashCode()

    override fun toString(): String = "ToKycVerification(mode=$mode)"
}
