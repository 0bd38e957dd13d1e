/*
 * Opens a bottom sheet for a transfer between the interactor's source and target accounts,
 * prefilled with the repeat operation's amount.
 */
package app.presenter.fns

import app.util.AppUtils
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.presentation.presenter.business_account.fns.warning.FnsBlockingWarningPresenter

internal suspend fun FnsBlockingWarningPresenter.onBetweenAccounts(
    repeatOp: RepeatOperation
) {
    // Either number is null when the interactor returns no account, and it is passed on as null.
    val sourceAccount = interactor.getSourceAccount()?.accNumber
    val targetAccount = interactor.getTargetAccount()?.accNumber

    // The view is touched only on the main context, after both account lookups have finished.
    AppUtils.withMainContext {
        viewState.showBottomSheet(
            dest = lazyService.value.createBetweenAccountsScreen(
                args = BetweenAccountsArgs(
                    amount = repeatOp.amount,
                    srcAccount = sourceAccount,
                    dstAccount = targetAccount
                )
            )
        )
    }
}
