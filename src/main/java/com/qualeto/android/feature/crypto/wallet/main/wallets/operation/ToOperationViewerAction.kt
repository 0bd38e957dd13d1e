/*
 * Navigation action to the operation viewer that carries one whole operation object in its
 * argument bundle.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import java.io.Serializable

class ToOperationViewerAction constructor(
    public val operation: CryptoOperation.Operation,
) : NavDirections {

    public override val actionId: Int get() = R.id.toOperationViewer

    /**
     * The check is on the Operation class, not on the instance: Parcelable is tried first, then
     * Serializable, and a class that is neither makes every read of arguments throw. The bundle is
     * rebuilt on each read.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java)) {
            result.putParcelable("operation", this.operation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CryptoOperation.Operation::class.java)) {
            result.putSerializable("operation", this.operation as Serializable)
        } else {
            throw
                UnsupportedOperationException(CryptoOperation.Operation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Equality follows the operation's own equals, so actions built from equal operations compare
     * equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ToOperationViewerAction) {
            return false
        }

        if (operation != other.operation) {
            return false
        }

        return true
    }

    /**
     * Uses the operation's hashCode directly, which keeps it consistent with equals.
     */
    public override fun hashCode(): Int {
        return operation.hashCode()
    }

    /**
     * The text embeds whatever the operation's own toString produces.
     */
    public override fun toString(): String = "ToOperationViewer(operation=$operation)"
}
