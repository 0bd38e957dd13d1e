package app.payment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

/**
 * Opens the "no account to pay from" screen (AccountIsAbsentFragment) for the scanned QR [info],
 * put under "info" as AccountIsAbsentFragmentArgs reads it.
 */
data class AccountAbsentPopUpAction(val info: C2BQrInfo? = null) : NavDirections {
    override val actionId = R.id.to_account_is_absent_pop_up

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putParcelable("info", this.info)
            return result
        }
}
