/*
 * Navigation directions that pack payment id, operation and list position into a Bundle.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle

data class ToPaymentByRequisites(
    val paymentId: String? = null,
    val operation: String? = null,
    val position: Int = -1
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.to_payment_by_requisites

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("paymentId", this.paymentId)
        result.putString("operation", this.operation)
        // Position defaults to -1, so this key is always present.
        result.putInt("position", this.position)
        return result
    }
}
