/*
 * Describes the navigation action to the operation details screen and packs its Operation into a
 * Bundle under the key operation.
 */
package navigation.args

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.operation.Operation
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToOperationDetailsArgs(
    val operation: Operation,
) : NavDirections {
    override val actionId: Int get() = com.qualeto.android.R.id.toOperationDetails

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable wins when Operation implements both interfaces; the receiving side must read
        // the key with the matching type.
        if (Parcelable::class.java.isAssignableFrom(Operation::class.java)) {
            result.putParcelable("operation", this.operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Operation::class.java)) {
            result.putSerializable("operation", this.operation as Serializable)
        } else {
            throw UnsupportedOperationException("${Operation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Shows the action name instead of the data class default.
     */
    override fun toString(): String = "ToOperationDetails(operation=$operation)"
}
