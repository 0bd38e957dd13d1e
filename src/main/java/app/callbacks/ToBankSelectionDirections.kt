/*
 * Describes navigation to bank selection in selection mode, carrying a country and a payment
 * receiver. Its arguments are packed into a Bundle each time they are read.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToBankSelectionDirections(
        val country: Country,
        val receiver: PaymentArgs) : NavDirections {

    override val actionId get() = R.id.toBankSelection

    /**
     * A new Bundle is built on every read. Each value is stored as Parcelable when its class
     * implements Parcelable, which is checked first. Failing that it is stored as Serializable,
     * and otherwise UnsupportedOperationException is thrown.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Country::class.java)) {
                result.putParcelable("country", this.country as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Country::class.java)) {
                result.putSerializable("country", this.country as Serializable)
            } else {
                throw UnsupportedOperationException(Country::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putParcelable("receiver", this.receiver as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putSerializable("receiver", this.receiver as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The selection flag is always true. Because it is not a constructor property, the
            // generated equals compares only country and receiver.
            result.putBoolean("is_selection_mode", true)
            return result
        }

    // 1231 is the hash code of the always-true selection mode flag.
    override fun hashCode(): Int = (country.hashCode() * 31 + receiver.hashCode()) * 31 + 1231

    /**
     * The constant flag also appears here. hashCode uses the same fixed flag: a country hash of 2
     * and a receiver hash of 3 give (2*31+3)*31+1231 = 3246.
     */
    override fun toString(): String =
        "ToBankSelection(country=$country, receiver=$receiver, isSelectionMode=true)"
}
