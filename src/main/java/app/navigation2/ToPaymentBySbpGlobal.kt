/*
 * Navigation directions for the to_payment_by_sbp_global action, storing one required receiver in
 * the Bundle under the key receiver.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

data class ToPaymentBySbpGlobal(
    val receiver: PaymentArgs
) : androidx.navigation.NavDirections {
    override val actionId: Int get() = R.id.to_payment_by_sbp_global

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch depends only on the PaymentArgs class, so it is fixed for all instances;
        // Parcelable is chosen when the class implements both.
        if (Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
            result.putParcelable("receiver", this.receiver as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
            result.putSerializable("receiver", this.receiver as Serializable)
        } else {
            // Neither interface means every read of arguments throws
            // UnsupportedOperationException.
            throw UnsupportedOperationException(PaymentArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
