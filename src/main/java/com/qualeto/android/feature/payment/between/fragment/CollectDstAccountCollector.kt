/*
 * Handles each emitted value for the destination account. It stores the value on the presenter,
 * updates the currency, and then refreshes the TO row and revalidates on the main thread. The
 * optional deferred is completed after the first emission has been fully applied.
 */
package com.qualeto.android.feature.payment.between.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class CollectDstAccountCollector(
    private val presenter: BetweenAccountsPresenter,
    private val cont: CompletableDeferred<Unit>?
) : FlowCollector<BankAccount?> {

    override suspend fun emit(value: BankAccount?) {
        // Null is stored as well, which clears the destination when the account disappears.
        presenter.dstAccount = value
        // Currency is applied only for a real account; a null emission keeps the current currency.
        if (value != null) {
            presenter.applyAccountCurrency(value)
        }
        AppUtils.withMainContext {
            presenter.viewState.showAccountSelection(value, AccountSelectionType.TO)
            presenter.updateSelectionState()
            presenter.validateAccount()
            // Later emissions complete the deferred again, which has no effect, so it only signals
            // the first emission.
            cont?.complete(Unit)
        }
    }
}
