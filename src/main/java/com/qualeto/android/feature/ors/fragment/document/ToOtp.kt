/*
 * Navigation action to OTP confirmation that carries the process kind and confirmation data.
 * arguments builds a new Bundle on each read and stores each value as Parcelable if it is one,
 * otherwise as Serializable. If a value is neither, it throws UnsupportedOperationException.
 */
package com.qualeto.android.feature.ors.fragment.document

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.ors.R
import java.io.Serializable

data class ToOtp(
    val processKind: ProcessKind,
    val data: ConfirmationData,
    ) : NavDirections {

    /**
     * Resolved against the navigation graph when navigating.
     */
    override val actionId: Int = R.id.to_otp

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Stored under "process_kind", the same key SigningDocumentsFragmentArgs reads for its
            // process kind.
            if (Parcelable::class.java.isAssignableFrom(ProcessKind::class.java)) {
                result.putParcelable("process_kind", this.processKind as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProcessKind::class.java)) {
                result.putSerializable("process_kind", this.processKind as Serializable)
            } else {
                throw UnsupportedOperationException(ProcessKind::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Stored under "data", so the receiving screen must read the confirmation data with
            // that key.
            if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(ConfirmationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}
