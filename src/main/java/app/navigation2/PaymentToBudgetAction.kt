/*
 * Bundles a partner type, optional payment id and operation strings, and a position as the
 * arguments of the budget payment navigation action. The partner type is stored as Parcelable or
 * Serializable according to its declared class, with an UnsupportedOperationException when it is
 * neither. The other values go in as plain strings and an int. equals checks all four fields, and
 * hashCode folds them with a multiply-by-31 chain.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.PartnerType
import java.io.Serializable

class PaymentToBudgetAction(
    val partnerType: PartnerType,
    val paymentId: String?,
    val operation: String?,
    val position: Int
) : NavDirections {
    override val actionId: Int = R.id.to_payment_to_budget

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PartnerType::class.java)) {
                result.putParcelable("partnerType", this.partnerType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PartnerType::class.java)) {
                result.putSerializable("partnerType", this.partnerType as Serializable)
            } else {
                throw UnsupportedOperationException(PartnerType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Null strings are still written, so these keys are present with null values.
            result.putString("paymentId", this.paymentId)
            result.putString("operation", this.operation)
            result.putInt("position", this.position)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentToBudgetAction) return false
        if (partnerType != other.partnerType) return false
        if (paymentId != other.paymentId) return false
        if (operation != other.operation) return false
        return position == other.position
    }

    override fun hashCode(): Int {
        // Example: partner hash 1, null ids and position 2 give 1*31 = 31, then 31*31 = 961, then
        // 961*31+2 = 29793.
        var result = partnerType.hashCode() * 31 + (paymentId?.hashCode() ?: 0)
        result = result * 31 + (operation?.hashCode() ?: 0)
        return result * 31 + position
    }

    override fun toString(): String =
        "ToPaymentToBudget(partnerType=$partnerType, paymentId=$paymentId, operation=$operation, position=$position)"
}
