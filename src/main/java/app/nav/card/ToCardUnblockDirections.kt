/*
 * Describes navigation to the card unblock destination, carrying a phone number, a card state and
 * confirmation data. Each read of arguments builds a new Bundle in which the two object values go
 * in as Parcelable or Serializable, chosen from their declared classes. Equality and hashing
 * combine all three fields.
 */
package app.nav.card

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

class ToCardUnblockDirections(
    val phoneNumber: String,
    val cardState: CardState,
    val otpData: ConfirmationData,
) : NavDirections {
    override val actionId: Int = R.id.to_card_unblock

    override val arguments: Bundle get() = Bundle().apply {
        // When CardState implements neither interface, no cardState entry is written and nothing
        // is thrown, unlike the otpData branch below.
        if (Parcelable::class.java.isAssignableFrom(CardState::class.java)) {
            putParcelable("cardState", this@ToCardUnblockDirections.cardState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardState::class.java)) {
            putSerializable("cardState", this@ToCardUnblockDirections.cardState as Serializable)
        }
        putString("phoneNumber", this@ToCardUnblockDirections.phoneNumber)
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            putParcelable("otpData", this@ToCardUnblockDirections.otpData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            putSerializable("otpData", this@ToCardUnblockDirections.otpData as Serializable)
        } else {
            // Thrown only when arguments is read, after cardState and phoneNumber have already
            // been put into the discarded Bundle.
            throw UnsupportedOperationException(ConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCardUnblockDirections) return false
        if (phoneNumber != other.phoneNumber) return false
        if (otpData != other.otpData) return false
        if (cardState != other.cardState) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the order phoneNumber, otpData, cardState: for hashes 1, 2 and 3
        // the result is 31 * (31 * 1 + 2) + 3 = 1026.
        var result = phoneNumber.hashCode()
        result = 31 * result + otpData.hashCode()
        result = 31 * result + cardState.hashCode()
        return result
    }

    override fun toString(): String =
        "ToCardUnblock(phoneNumber=${phoneNumber}, otpData=${otpData}, cardState=${cardState})"
}
