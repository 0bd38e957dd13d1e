/*
 * Navigation directions for the to_payment_by_sbp action, carrying optional bank details and a
 * required repeat operation in a Bundle rebuilt on each read of arguments.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import java.io.Serializable

data class ToPaymentBySbp(
    val bankDetails: Detail?,
    val operation: RepeatOperation
) : androidx.navigation.NavDirections {
    override val actionId: Int get() = R.id.to_payment_by_sbp

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the declared class, not the value, so every instance takes the same
        // branch; a null bankDetails is stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(Detail::class.java)) {
            result.putParcelable("bank_details", this.bankDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Detail::class.java)) {
            result.putSerializable("bank_details", this.bankDetails as Serializable?)
        } else {
            // If Detail is neither Parcelable nor Serializable, every read of arguments throws.
            throw UnsupportedOperationException(Detail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Operation is non-null, so the cast drops the nullable type.
        if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
            result.putParcelable("operation", this.operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
            result.putSerializable("operation", this.operation as Serializable)
        } else {
            throw UnsupportedOperationException(RepeatOperation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
