/*
 * Navigation direction to the payment destination that puts a PaymentArgs into the arguments
 * bundle under "receiver". It is chosen for Parcelable first and Serializable second, and it
 * throws if PaymentArgs is neither.
 */
package app.navigation.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

data class ToPaymentAction(
    val receiver: PaymentArgs
) : NavDirections {
    /**
     * actionId sits outside the constructor, so the data class equals, hashCode and copy use only
     * receiver.
     */
    override val actionId: Int = R.id.toPayment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test runs on the PaymentArgs class, not on the receiver's runtime type, so a
            // subclass instance is stored the same way.
            if (Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putParcelable(
                    "receiver",
                    this.receiver as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putSerializable(
                    "receiver",
                    this.receiver as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    PaymentArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String {
        return "ToPayment(receiver=$receiver)"
    }
}
