/*
 * Describes a navigation action to R.id.toAccountingOtp. Each read of arguments builds a fresh
 * Bundle holding the optional ConfirmationData under "otp_data" and the phone number under
 * "phone_number".
 */
package accounting.activation

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToAccountingOtp(
    val otpData: ConfirmationData?,
    val phoneNumber: String
) : NavDirections {
    override val actionId: Int get() = R.id.toAccountingOtp

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable. A null otpData is still written as a null entry under the key rather than
        // left out.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putParcelable("otp_data", this.otpData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putSerializable("otp_data", this.otpData as Serializable?)
        } else {
            throw UnsupportedOperationException(ConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("phone_number", this.phoneNumber)
        return result
    }
}
