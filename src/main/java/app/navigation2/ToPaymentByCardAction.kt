package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.payment.a2c.Recipient
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import java.io.Serializable

/**
 * Builds the navigation step to R.id.to_payment_by_card. It carries an optional Recipient and an
 * optional RepeatOperation, both null by default, and each is written to the Bundle as Parcelable
 * or Serializable depending on its class.
 */
class ToPaymentByCardAction(
    public val recipient: Recipient? = null,
    public val repeatOperation: RepeatOperation? = null
) : NavDirections {
    override val actionId: Int = R.id.to_payment_by_card

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // repeat_operation is written before recipient. Each value is checked on its own, so
            // one of them can be left out if its class is neither kind while the other is still
            // written.
            if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                result.putParcelable("repeat_operation", this.repeatOperation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
                result.putSerializable("repeat_operation", this.repeatOperation as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
                result.putParcelable("recipient", this.recipient as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                result.putSerializable("recipient", this.recipient as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToPaymentByCardAction) return false

        // Comparison, hashing and printing all take repeatOperation first, which is the reverse of
        // the constructor order; this changes hash values but not which actions count as equal.
        if (this.repeatOperation != other.repeatOperation) return false
        if (this.recipient != other.recipient) return false

        return true
    }

    override fun hashCode(): Int {
        // With both values null, the result is 31 * 0 + 0 = 0. With only recipient set, the result
        // is simply the recipient's hash.
        var result = repeatOperation.hashCode()
        result = 31 * result + recipient.hashCode()
        return result
    }

    override fun toString(): String =
        "ToPaymentByCard(repeatOperation=$repeatOperation, recipient=$recipient)"
}
