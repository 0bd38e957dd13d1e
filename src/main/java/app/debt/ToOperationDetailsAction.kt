/*
 * Navigation action toward the operation details screen, carrying a non-null Operation under the
 * key operation.
 */
package app.debt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.operation.Operation
import java.io.Serializable

/**
 * Navigation action to the operation details screen.
 */
data class ToOperationDetailsAction(
        /* CERTIFIED_NONNULL */ val operation: Operation
) : NavDirections {

    override val actionId: Int
        get() = R.id.to_operation_details

    /**
     * A fresh Bundle is built on every read; putParcelable is tried before putSerializable, and a
     * class implementing neither throws on each read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Operation::class.java)) {
                result.putParcelable("operation", this.operation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Operation::class.java)) {
                result.putSerializable("operation", this.operation as Serializable)
            } else {
                throw UnsupportedOperationException(Operation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Overrides the data class default text and drops the Action suffix from the class name.
     */
    override fun toString(): String = "ToOperationDetails(operation=" + operation + ")"
}
