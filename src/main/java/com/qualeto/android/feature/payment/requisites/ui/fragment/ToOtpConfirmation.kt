package com.qualeto.android.feature.payment.requisites.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.feature.payment.requisites.ui.fragment.entity.SignConfirmationData
import h1.C_2
import java.io.Serializable

data class ToOtpConfirmation(val data: SignConfirmationData) : C_2 {
    override fun getActionId(): Int = R.id.to_otp_confirmation
    override fun a(): Bundle {
        val bundle = Bundle()
        // Parcelable wins over Serializable when the type implements both.
        if (Parcelable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
            bundle.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
            bundle.putSerializable("data", this.data as Serializable)
        } else {
            // Unlike a missing account type in ToInnerSearchRecipient, an unsupported type here
            // throws instead of omitting "data".
            throw UnsupportedOperationException(
                SignConfirmationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }
}
