/*
 * Handles each emitted value for the source account. It stores the value, then on the main thread
 * shows the FROM row and, for a non-null account, shows its limit, currency and rate mode, before
 * revalidating. The optional deferred signals when the first emission has been applied.
 */
package com.qualeto.android.feature.payment.between.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class CollectSrcAccountCollector(
    private val presenter: BetweenAccountsPresenter,
    private val cont: CompletableDeferred<Unit>?
) : FlowCollector<BankAccount?> {

    override suspend fun emit(value: BankAccount?) {
        presenter.selectedAccount = value
        AppUtils.withMainContext {
            presenter.viewState.showAccountSelected(value, AccountSelectionType.FROM)
            presenter.selectedAccount?.also {
                // The limit is shown only when the account reports a balance, and it is converted
                // to a Double for display.
                it.saldo?.also {
                    presenter.viewState.showLimit(it.toDouble())
                }
                presenter.viewState.showSelectedItem(it.currency)
                // Example: an account with currency code "RUB" sets useBuyRate to true, while
                // "USD" sets it to false.
                presenter.useBuyRate = it.currencyCode == "RUB"
                presenter.applyAccountCurrency(it)
            }
            presenter.updateSelectionState()
            presenter.validateAccount()
            cont?.complete(Unit)
        }
    }
}
