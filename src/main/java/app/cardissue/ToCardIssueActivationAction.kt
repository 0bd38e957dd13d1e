/*
 * Describes navigation to the card issue activation destination and puts the confirmation data and
 * phone number into a new Bundle each time arguments is read.
 */
package app.cardissue

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToCardIssueActivationAction(
    val data: ConfirmationData,
    val phoneNumber: String
) : NavDirections {
    override val actionId: Int get() = R.id.to_card_issue_activation

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first and Serializable second. If ConfirmationData is neither,
        // reading arguments throws, so a Bundle is never built without "data".
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(ConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    /**
     * The text uses the name ToCardIssueActivation, without the Action suffix.
     */
    override fun toString(): String =
        "ToCardIssueActivation(data=" + data + ", phoneNumber=" + phoneNumber + ")"
}
