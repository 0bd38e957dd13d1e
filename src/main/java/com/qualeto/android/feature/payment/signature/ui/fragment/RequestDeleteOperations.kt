/*
 * Removes the given operations from the selected account's latest event and records their ids as
 * pending signatures. It then passes the request to the presenter's signature processing. If
 * signatures still existed just before that processing, it refreshes the selected events on the
 * main context and reruns the account-change handler for the selected account.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.util.AppUtils
import app.events.model.PaymentOperation

internal class RequestDeleteOperations(
    private val presenter: SignPaymentsPresenter,
    private val operations: List<PaymentOperation>,
    private val showLoading: Boolean,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val eventInteractor = presenter.eventInteractor

        // Snapshot taken before any removal; processSignatureRequests receives it as the earlier
        // list.
        val currentItems = ArrayList(presenter.getCurrentSignatures())
        // Latest event that belongs to the currently selected account
        val paymentEvent = eventInteractor.findOperations()
            ?.lastOrNull { it.accountNumber == presenter.findSelectedAccount()?.accNumber }
        
        if (paymentEvent != null) {
            val accountNumber = paymentEvent.accountNumber
            val paymentsList = paymentEvent.payments
            if (paymentsList != null) {
                val itemsToRemove = ArrayList<PaymentOperation>()
                for (payment in paymentsList) {
                    // Payments are matched to the requested operations by id.
                    if (operations.any { it.id == payment.id }) {
                        itemsToRemove.add(payment)
                    }
                }

                presenter.pendingAccountNumber = accountNumber
                // Payments whose id is null are skipped here, so only non-null ids become pending
                // and reach removeRecipients.
                val paymentIds = ArrayList<String>()
                for (item in itemsToRemove) {
                    val id = item.id
                    if (id != null) {
                        paymentIds.add(id)
                    }
                }
                // The ids are added while holding the presenter's monitor.
                synchronized(presenter) { presenter.pendingSignatures.addAll(paymentIds) }
                eventInteractor.refreshEvent()

                eventInteractor.removeRecipients(accountNumber.orEmpty(), paymentIds)
            }
        }

        // This is read before processing runs, so the early return depends on whether any
        // signatures were left after the removal above.
        val wasEmpty = presenter.getCurrentSignatures().isEmpty()
        presenter.processSignatureRequests(currentItems, null, operations, showLoading)
        
        if (wasEmpty) return

        AppUtils.withMainContext { RequestDeleteOperationsDismiss(presenter)() }
        presenter.onAccountChanged(presenter.selectedAccountNumber)
    }
}
