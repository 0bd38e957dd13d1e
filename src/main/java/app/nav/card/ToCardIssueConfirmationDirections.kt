/*
 * Describes navigation to the card issue confirmation destination, carrying the confirmation data
 * and phone number. A new Bundle is built on each read of arguments, storing the data as
 * Parcelable or Serializable according to its class. Equality and hashing use both fields.
 */
package app.nav.card

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

class ToCardIssueConfirmationDirections(
    val `data`: ConfirmationData,
    val phoneNumber: String,
) : NavDirections {
    override val actionId: Int = R.id.to_card_issue_confirmation

    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is tested first, so a type implementing both is stored as Parcelable; the
        // test looks at the declared class, not the runtime instance.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            putParcelable("data", this@ToCardIssueConfirmationDirections.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            putSerializable("data", this@ToCardIssueConfirmationDirections.data as Serializable)
        } else {
            // Raised only when arguments is read, not when the directions object is created.
            throw UnsupportedOperationException(ConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        putString("phoneNumber", this@ToCardIssueConfirmationDirections.phoneNumber)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCardIssueConfirmationDirections) return false
        if (data != other.data) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // For example, with a data hash of 2 and a phone hash of 5, the result is 31 * 2 + 5 = 67.
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String =
        "ToCardIssueConfirmation(data=${data}, phoneNumber=${phoneNumber})"
}
