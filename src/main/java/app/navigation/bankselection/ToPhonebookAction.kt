/*
 * Navigation direction for R.id.toPhonebook that writes the receiver under receiver and the flag
 * under is_selection_mode. These are the key strings BankSelectionFragmentArgs.fromBundle reads,
 * with the receiver encoded the same way ToPaymentAction does it.
 */
package app.navigation.bankselection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import java.io.Serializable

data class ToPhonebookAction(val receiver: PaymentArgs, val isSelectionMode: Boolean) :
    NavDirections {
    /**
     * Callers outside selection mode still get the key written, explicitly set to false.
     */
    constructor(receiver: PaymentArgs) : this(
        receiver = receiver,
        isSelectionMode = false
    )

    override val actionId: Int = R.id.toPhonebook

    override val arguments: Bundle
        get() {
            val result = Bundle()

            // Parcelable is preferred over Serializable, and an unsupported PaymentArgs class
            // throws here before the flag is ever added.
            if (Parcelable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putParcelable("receiver", this.receiver as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentArgs::class.java)) {
                result.putSerializable("receiver", this.receiver as Serializable)
            } else {
                throw UnsupportedOperationException("${PaymentArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putBoolean("is_selection_mode", isSelectionMode)

            return result
        }

    override fun toString(): String = "ToPhonebook(receiver=$receiver, isSelectionMode=$isSelectionMode)"
}
