/*
 * Navigation direction for R.id.toPayment that packs the receiver PaymentArgs under the key
 * receiver. The Bundle is freshly built each time arguments is read.
 */
package app.navigation.bankselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

data class ToPaymentAction(val receiver: PaymentArgs) : NavDirections {
    override val actionId: Int = R.id.toPayment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a type implementing both interfaces is stored with
            // putParcelable. The choice depends only on the PaymentArgs class, so for a given
            // build every call takes the same branch. The throw is reached only if the class
            // implements neither interface.
            if (Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putParcelable("receiver", this.receiver as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putSerializable("receiver", this.receiver as Serializable)
            } else {
                throw UnsupportedOperationException("${PaymentArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString(): String = "ToPayment(receiver=$receiver)"
}
