/*
 * Navigation directions for the to_payment_order action, carrying one optional operation that is
 * written to a new Bundle on each read of arguments. Equality and hashing use only that operation.
 */
package app.nav.operation

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.operation.Operation
import java.io.Serializable
import androidx.navigation.NavDirections

class ToPaymentOrderDirections(
    val operation: Operation? = null,
) : NavDirections {
    override val actionId: Int = R.id.to_payment_order

    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(Operation::class.java)) {
            // Nullable casts let a null operation be stored as a null value under the key instead
            // of failing.
            putParcelable("operation", this@ToPaymentOrderDirections.operation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Operation::class.java)) {
            // With neither interface on Operation, no entry is written and the Bundle stays empty.
            putSerializable("operation", this@ToPaymentOrderDirections.operation as Serializable?)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPaymentOrderDirections) return false
        if (operation != other.operation) return false
        return true
    }

    override fun hashCode(): Int {
        // A null operation hashes to 0.
        var result = operation?.hashCode() ?: 0
        return result
    }

    override fun toString(): String =
        "ToPaymentOrder(operation=${operation})"
}
