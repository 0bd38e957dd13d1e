/*
 * Builds the pending-deposit navigation action from a required account id. The id is placed under
 * "accountId" in the arguments and is used alone for equality, hashing and toString.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class PendingDepositAction(val accountId: String) : NavDirections {
    override val actionId: Int = R.id.to_pending_deposit

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("accountId", this.accountId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingDepositAction) return false
        return accountId == other.accountId
    }

    /**
     * The id is non-null, so its hash is used directly.
     */
    override fun hashCode(): Int = accountId.hashCode()

    override fun toString(): String = "ToPendingDeposit(accountId=$accountId)"
}
