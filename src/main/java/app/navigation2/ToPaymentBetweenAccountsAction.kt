/*
 * Builds the navigation step to R.id.to_payment_between_accounts, passing an optional
 * BetweenAccountsArgs, which defaults to null, under the key "args".
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import java.io.Serializable

class ToPaymentBetweenAccountsAction(
    public val args: BetweenAccountsArgs? = null
) : NavDirections {
    override val actionId: Int = R.id.to_payment_between_accounts

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(BetweenAccountsArgs::class.java)) {
                // args is passed without a cast, which type-checks only because
                // BetweenAccountsArgs is itself Parcelable. The Parcelable branch is therefore the
                // one that runs, and a null args is stored as null under "args".
                result.putParcelable("args", this.args)
            } else if (Serializable::class.java.isAssignableFrom(BetweenAccountsArgs::class.java)) {
                result.putSerializable("args", this.args as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToPaymentBetweenAccountsAction) return false

        if (this.args != other.args) return false

        return true
    }

    /**
     * A null args hashes to 0; otherwise the result is BetweenAccountsArgs's own hash.
     */
    override fun hashCode(): Int = args.hashCode()

    override fun toString(): String = "ToPaymentBetweenAccounts(args=$args)"
}
