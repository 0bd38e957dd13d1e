/*
 * Holds the optional inputs of the operation details screen and rebuilds them from a Bundle.
 * fromBundle leaves each field null when its key is missing, so a Bundle with no entries gives an
 * instance with two nulls. Equality and hashing treat null fields as equal, and each null
 * contributes zero to the hash.
 */
package app.nav.operation

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import com.qualeto.android.domain.entity.operation.Operation
import java.io.Serializable
import androidx.navigation.NavArgs

class OperationDetailsArgs(
    val operation: Operation? = null,
    val operationId: String? = null,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationDetailsArgs) return false
        if (operation != other.operation) return false
        if (operationId != other.operationId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = operation?.hashCode() ?: 0
        // With both fields null the result is 31 * 0 + 0 = 0.
        result = 31 * result + (operationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OperationDetailsFragmentArgs(operation=${operation}, operationId=${operationId})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OperationDetailsArgs {
            var operation: Operation? = null
            var operationId: String? = null
            // The operation key is checked through DbHelpers, while operation_id below uses the
            // Bundle's own containsKey.
            if (DbHelpers.bundleContainsKey(bundle, OperationDetailsArgs::class.java, "operation")) {
                if (Parcelable::class.java.isAssignableFrom(Operation::class.java) || Serializable::class.java.isAssignableFrom(Operation::class.java)) {
                    // The stored value is read without a type and then cast, so a value of any
                    // other type fails with ClassCastException, and a stored null stays null.
                    operation = bundle.get("operation") as Operation?
                } else {
                    throw UnsupportedOperationException(Operation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The id is read from the key operation_id, which differs from the property name.
            if (bundle.containsKey("operation_id")) {
                operationId = bundle.getString("operation_id")
            }
            return OperationDetailsArgs(operation, operationId)
        }
    }
}
