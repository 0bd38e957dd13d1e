/*
 * Navigation action to the imex confirmation screen that carries an operation id and fixed
 * defaults for the other three arguments.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToImexConfirmationAction constructor(
    public val operationId: String,
) : NavDirections {

    public override val actionId: Int get() = R.id.toImexConfirmation

    /**
     * A new Bundle is built on every read; receiverAddress and confirmationEmail are always null
     * and timeToConfirm is always 0.
     */
    public override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("operationId", this.operationId)
        result.putString("receiverAddress", null)
        result.putString("confirmationEmail", null)
        result.putInt("timeToConfirm", 0)
        return result
    }

    /**
     * Equality rests on operationId alone, matching hashCode, so two actions for the same
     * operation compare equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ToImexConfirmationAction) {
            return false
        }

        if (operationId != other.operationId) {
            return false
        }

        return true
    }

    /**
     * Example: an operationId whose hash is 2 gives 2 * 29791 = 59582; larger hashes wrap on Int
     * overflow.
     */
    public override fun hashCode(): Int {
        // The three fixed arguments (null, null, 0) each fold in as 31 * result + 0
        return operationId.hashCode() * 29791
    }

    public override fun toString(): String {
        return "ToImexConfirmation(operationId=$operationId, receiverAddress=null, confirmationEmail=null, timeToConfirm=0)"
    }
}
