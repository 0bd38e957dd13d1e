/*
 * Navigation action to OTP confirmation that carries one SignConfirmationData under the key
 * "data".
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.feature.payment.requisites.ui.fragment.entity.SignConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToOtpConfirmation(val data: SignConfirmationData) : NavDirections {
    override val actionId: Int get() = R.id.to_otp_confirmation
    /**
     * The bundle is built on each read. Parcelable is checked first, then Serializable. If the
     * data type implements neither, UnsupportedOperationException is thrown, but only when the
     * arguments are read, not when the action is created.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
            bundle.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
            bundle.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                SignConfirmationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }
}
