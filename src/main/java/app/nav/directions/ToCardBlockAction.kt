/*
 * Holds the card state, phone number and confirmation data for the R.id.to_block_card action, and
 * packs them into a new Bundle each time arguments is read. Each object-typed field goes in as a
 * Parcelable when its class allows. Otherwise it goes in as a Serializable, and failing both, the
 * getter throws UnsupportedOperationException.
 */
package app.nav.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.R
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

data class ToCardBlockAction(
    val cardState: CardState,
    val phoneNumber: String,
    val otpData: ConfirmationData,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_block_card

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a class that implements both is
            // written with putParcelable. An enum CardState goes through putSerializable.
            if (Parcelable::class.java.isAssignableFrom(CardState::class.java)) {
                result.putParcelable("cardState", this.cardState as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardState::class.java)) {
                result.putSerializable("cardState", this.cardState as Serializable)
            } else {
                throw UnsupportedOperationException(CardState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("phoneNumber", this.phoneNumber)
            // If ConfirmationData fails both checks, the exception is thrown after cardState and
            // phoneNumber are already put. The half-filled Bundle never leaves the getter.
            if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putParcelable("otpData", this.otpData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putSerializable("otpData", this.otpData as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConfirmationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String =
        "ToCardBlock(cardState=$cardState, phoneNumber=$phoneNumber, otpData=$otpData)"
}
