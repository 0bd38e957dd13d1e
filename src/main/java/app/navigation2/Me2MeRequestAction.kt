/*
 * Carries a bank and a repeat operation as the two arguments of the me2me request navigation
 * action. The arguments getter stores each value under its own key, picking putParcelable or
 * putSerializable by the declared class and throwing UnsupportedOperationException when neither
 * interface is implemented. Both fields are non-null, so equals and hashCode use them directly
 * with no null handling.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import java.io.Serializable

class Me2MeRequestAction(
    val bank: Me2MeBank,
    val operation: RepeatOperation
) : NavDirections {
    override val actionId: Int = R.id.to_payment_me2me_request

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The bank is handed to putParcelable with no cast, which compiles only when Me2MeBank
            // is Parcelable, so this branch is the one that runs.
            if (Parcelable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
                result.putParcelable("bank", this.bank)
            } else if (Serializable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
                result.putSerializable("bank", this.bank as Serializable)
            } else {
                throw UnsupportedOperationException(Me2MeBank::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                result.putParcelable("operation", this.operation)
            } else if (Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                result.putSerializable("operation", this.operation as Serializable)
            } else {
                throw UnsupportedOperationException(RepeatOperation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Me2MeRequestAction) return false
        if (bank != other.bank) return false
        return operation == other.operation
    }

    /**
     * Example: bank hash 5 and operation hash 7 give 5*31+7 = 162.
     */
    override fun hashCode(): Int = bank.hashCode() * 31 + operation.hashCode()

    override fun toString(): String = "ToPaymentMe2meRequest(bank=$bank, operation=$operation)"
}
