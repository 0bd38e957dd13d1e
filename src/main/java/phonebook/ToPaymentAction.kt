/*
 * Describes a navigation action that goes to R.id.to_payment and carries one PaymentArgs. Reading
 * arguments builds a new Bundle each time, storing the receiver under "receiver", which is the key
 * PhonebookFragmentArgs.fromBundle reads.
 */
package phonebook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

class ToPaymentAction(
    val receiver: PaymentArgs
) : NavDirections {
    override val actionId: Int = R.id.to_payment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored with putParcelable.
                Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java) -> {
                    result.putParcelable("receiver", this.receiver as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(PaymentArgs::class.java) -> {
                    result.putSerializable("receiver", this.receiver as Serializable)
                }
                else -> throw UnsupportedOperationException(PaymentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality depends only on receiver, since actionId is the same for every instance. Two
     * actions with equal receivers are therefore equal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPaymentAction) return false

        if (receiver != other.receiver) return false

        return true
    }

    override fun hashCode(): Int {
        return receiver.hashCode()
    }

    override fun toString(): String {
        return "ToPayment(receiver=$receiver)"
    }


}
