/*
 * Opens the between-accounts bottom sheet from card replenishment, prefilled with the repository's
 * source and destination account numbers; either number is null when that account is unset.
 */
package bf

import app.util.AppUtils
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.presentation.presenter.card_account.replenishment.CardReplenishmentPresenter

suspend fun CardReplenishmentPresenter.onBetweenAccounts() {
        val srcAccountNum = cardRepository.getFromAccount()?.accNumber
        val dstAccountNum = cardRepository.getToAccount()?.accNumber
        refillController.setSource("BETWEEN_ACCOUNTS")

        // Only the view call moves to the main context; the account lookups run on the caller's
        // context.
        AppUtils.withMainContext {
            viewState.showBottomSheet(
                analytics.createBetweenAccountsScreen(
                    args = BetweenAccountsArgs(
                        srcAccountNum = srcAccountNum,
                        dstAccountNum = dstAccountNum
                    )
                )
            )
        }
}
