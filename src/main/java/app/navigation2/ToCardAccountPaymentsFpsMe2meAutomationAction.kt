/*
 * Builds the navigation step to R.id.to_card_account_payments_fps_me2me_automation, passing a
 * nullable bankId that the destination receives under the key "bank_id".
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToCardAccountPaymentsFpsMe2meAutomationAction(
    public val bankId: String?
) : NavDirections {
    override val actionId: Int = R.id.to_card_account_payments_fps_me2me_automation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("bank_id", this.bankId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToCardAccountPaymentsFpsMe2meAutomationAction) return false

        if (this.bankId != other.bankId) return false

        return true
    }

    /**
     * A null bankId hashes to 0, so every action with a null bankId is equal to every other such
     * action and shares its hash.
     */
    override fun hashCode(): Int = bankId.hashCode()

    override fun toString(): String = "ToCardAccountPaymentsFpsMe2meAutomation(bankId=$bankId)"
}
