/*
 * Sums the active signatures and shows that total with the item count and the selected account's
 * currency. Confirmation is enabled only when the account is active and its balance covers the
 * total. The action may then submit the payment. Next it shows either the empty state or loading,
 * waits half a second, and enables the confirm button when items is not empty.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.delay
import app.events.model.PaymentOperation

internal class UpdateData(
    private val presenter: SignPaymentsPresenter,
    private val items: ArrayList<PaymentOperation>,
    private val updateTotals: Boolean,
    private val clearOnEmpty: Boolean,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        var totalAmount = 0.0
        val activeSigs = presenter.getActiveSignatures()
        for (operation in activeSigs) {
            // A null amount counts as zero, so amounts 10.0, null and 5.5 give a total of 15.5.
            totalAmount += operation.amount.value ?: 0.0
        }
        
        val activeList = presenter.getActiveSignatures()
        presenter.isUpdatingAmount =
            activeList.isNotEmpty() &&
            presenter.findSelectedAccount()?.status == BankAccount.BankAccountStatus.ACTIVE

        // The count comes from items, while the total comes from the active signatures, so the two
        // figures can describe different lists.
        val size = items.size
        val account = presenter.findSelectedAccount()
        val currency = account?.currency
        val selectedAccount = presenter.findSelectedAccount()
        
        val isActive = selectedAccount?.status == BankAccount.BankAccountStatus.ACTIVE
        // The balance is only read for an active account
        val enableConfirm = isActive && (presenter.findSelectedAccount()?.saldo ?: 0.0) >= totalAmount
        
        presenter.viewState.showTotals(size, totalAmount, currency, enableConfirm)

        // Submission happens only when updateTotals is set and the presenter holds no error text.
        if (updateTotals && presenter.errorText == null) {
            presenter.submitPayment(items, totalAmount)
        }

        // When clearOnEmpty is false and no signatures remain, the empty state is shown and the
        // selected events are refreshed; in every other case loading is shown.
        if (!clearOnEmpty) {
            if (presenter.getCurrentSignatures().isEmpty()) {
                presenter.viewState.showEmptyState()
                presenter.refreshSelectedEvents()
            } else {
                presenter.viewState.showLoading()
            }
        } else {
            presenter.viewState.showLoading()
        }

        // Suspends for 500 ms so the confirm button changes only after the empty or loading state
        // has been shown.
        delay(500L)

        val canConfirm = items.size > 0
        presenter.viewState.setConfirmEnabled(canConfirm)
    }
}
