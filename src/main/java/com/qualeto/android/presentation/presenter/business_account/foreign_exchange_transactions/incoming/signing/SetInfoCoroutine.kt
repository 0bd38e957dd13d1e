/*
 * Fills the signing view with the order summary. Account names and the currency come from the
 * passed accounts. The amount and comment come from presenter.selectedEvent, not from the passed
 * event. The passed event is used only for the details block.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.BankAccount

class SetInfoCoroutine(
    private val presenter: SigningOrderPresenter,
    private val sourceAccount: BankAccount?,
    private val targetAccount: BankAccount?,
    private val event: Event.CurrencyControlTransfer.TransferDetails
) {
    suspend operator fun invoke() {
        presenter.viewState?.showOrderInfo(
            sourceAccount?.name,
            targetAccount?.name,
            targetAccount?.currency?.code,
            presenter.selectedEvent?.remainAmount,
            presenter.selectedEvent?.comment
        )
        // Runs after showOrderInfo, so the summary is pushed before the full transfer details.
        presenter.viewState?.showOrderDetails(event)
    }
}
