/*
 * Rebuilds the presenter's selected events from the interactor's operations. It hides payments
 * awaiting signature and marks each remaining copy as ready or not from the current selection. It
 * then syncs the selection ids to those flags and refreshes the view for the selected account.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

class GetOperationsCoroutine(private val presenter: SignPaymentsPresenter) {
    suspend operator fun invoke() {
        val initialSelectedPaymentIds = presenter.selectedEventIds
        // With no operations, nothing in the presenter is changed.
        val findOperationsResult = presenter.eventInteractor.findOperations() ?: return
        // Details whose payments are null keep null. Otherwise, payments listed in
        // pendingSignatures are dropped, and isReady is set on copies.
        val filtered = findOperationsResult.map { detail ->
            detail.payments?.filter { payment ->
                presenter.pendingSignatures.none { pendingId ->
                    pendingId == payment.id
                }
            }?.map { payment ->
                payment.copy().apply {
                    // An empty selection marks everything ready; with selection {a}, payment a is
                    // ready and b is not.
                    isReady = initialSelectedPaymentIds.isEmpty() || initialSelectedPaymentIds.any { it == payment.id }
                }
            }?.toMutableList().let { detail.copy(payments = it) }
        }.toMutableList()
        // Ready ids are added and the others removed, so an empty starting selection ends up
        // holding every shown payment id.
        filtered.forEach { detail ->
            detail.payments?.forEach {
                if (it.isReady) {
                    it.id?.let { initialSelectedPaymentIds.add(it) }
                } else {
                    it.id?.let { initialSelectedPaymentIds.remove(it) }
                }
            }
        }
        presenter.selectedEvents = filtered
        presenter.onAccountChanged(presenter.selectedAccountNumber)
    }
}
