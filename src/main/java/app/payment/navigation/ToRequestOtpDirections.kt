/*
 * Wraps the four values of the SMS-code step for the R.id.toRequestOtp action, building a new
 * Bundle on each read of arguments, so each key must match the one its reader uses.
 */
package app.payment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.OtpPayment
import com.qualeto.core.data.entity.ui.enums.RecipientSource

/**
 * The payment preview's SMS-code step: PaymentOtpFragment, under the keys its
 * PaymentOtpFragmentArgs reads.
 */
class ToRequestOtpDirections(
    val data: ConfirmationData,
    val phoneNumber: String,
    val otpPayment: OtpPayment,
    val recipientSource: RecipientSource,
) : NavDirections {
    override val actionId: Int get() = R.id.toRequestOtp

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("data", data)
            putString("phone_number", phoneNumber)
            putParcelable("otpPayment", otpPayment)
            // RecipientSource goes in as a Serializable, so the reading side must fetch it with
            // getSerializable under this same key.
            putSerializable("recipientSource", recipientSource)
        }
}
