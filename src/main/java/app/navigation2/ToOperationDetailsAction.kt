/*
 * Builds the navigation step to R.id.to_operation_details. It carries an optional Operation object
 * and an optional operationId, both null by default, so a caller may pass either one, both or
 * neither.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.operation.Operation
import java.io.Serializable

class ToOperationDetailsAction(
    public val operation: Operation? = null,
    public val operationId: String? = null
) : NavDirections {
    override val actionId: Int = R.id.to_operation_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends on Operation's class, with Parcelable tried first. A null
            // operation is stored as null under "operation". If the class is neither kind, the key
            // is left out, while "operation_id" below is still written.
            if (Parcelable::class.java.isAssignableFrom(Operation::class.java)) {
                result.putParcelable("operation", this.operation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Operation::class.java)) {
                result.putSerializable("operation", this.operation as Serializable?)
            }
            result.putString("operation_id", this.operationId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToOperationDetailsAction) return false

        if (this.operation != other.operation) return false
        if (this.operationId != other.operationId) return false

        return true
    }

    /**
     * Both values hash to 0 when null, so an action built with no arguments hashes to 31 * 0 + 0 =
     * 0.
     */
    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = 31 * result + operationId.hashCode()
        return result
    }

    override fun toString(): String =
        "ToOperationDetails(operation=$operation, operationId=$operationId)"
}
