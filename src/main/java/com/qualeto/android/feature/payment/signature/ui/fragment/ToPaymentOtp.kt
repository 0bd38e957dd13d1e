/*
 * Navigation action to the payment OTP screen that passes SignConfirmationData in its arguments
 * Bundle.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import java.io.Serializable

data class ToPaymentOtp(
        val data: SignConfirmationData
) : NavDirections {

	override val actionId get() = R.id.toPaymentOtp

	override val arguments: Bundle get() {
		val result = Bundle().apply {
			// The type is checked by reflection on each arguments read. Parcelable is tried first,
			// then Serializable. If SignConfirmationData implements neither, reading arguments
			// throws UnsupportedOperationException rather than failing when the object is built.
			if (Parcelable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
				putParcelable("data", this@ToPaymentOtp.data as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
				putSerializable("data", this@ToPaymentOtp.data as Serializable)
			} else {
				throw UnsupportedOperationException(SignConfirmationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		return result
	}
}
