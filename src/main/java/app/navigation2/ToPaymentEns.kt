/*
 * Navigation directions for the to_payment_ens action with an optional repeat operation, which may
 * be null.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import java.io.Serializable

data class ToPaymentEns(
    val operation: RepeatOperation? = null
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.to_payment_ens

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable wins when both apply; with no else branch, a type that is neither leaves the
        // operation key out instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
            result.putParcelable("operation", this.operation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
            result.putSerializable("operation", this.operation as Serializable?)
        }
        return result
    }
}
