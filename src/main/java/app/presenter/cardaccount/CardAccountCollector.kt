/*
 * Takes each emitted card account, stores it on the presenter, then on the main context shows its
 * formatted balance and card tail and sets the limit.
 */
package app.presenter.cardaccount

import kotlinx.coroutines.flow.FlowCollector
import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter

class CardAccountCollector(private val presenter: FpsRequestReplenishmentPresenter) : FlowCollector<BankAccount?> {
    override suspend fun emit(value: BankAccount?) {
        collectAccount(value)
    }

    private suspend fun collectAccount(account: BankAccount?) {
        // A null emission, meaning there is no card account, is ignored and leaves both presenter
        // and view unchanged.
        account?.let {
            presenter.bankAccount = account
            AppUtils.withMainContext {
                // A missing balance or card tail is shown as an empty string.
                presenter.viewState?.showRecipient(
                        account.saldo?.let { AppHelper.formatWithCurrency(it, account.currency) }.orEmpty(),
                        account.cardDetails?.panTail.orEmpty()
                )
                // The limit is set to Double.MAX_VALUE for every card account.
                presenter.viewState?.showLimit(Double.MAX_VALUE)
            }
        }
    }

}
