/*
 * Handles restored payments. When the presenter has no current signatures, it runs the callback
 * and shows the empty state on the main context. It then clears the restored ids from pending
 * signatures, persists the event, and refreshes the selected events.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.events.model.PaymentOperation
import app.util.AppUtils

class OnRestoreCoroutine(
    private val presenter: SignPaymentsPresenter,
    private val restoredPayments: List<PaymentOperation>?,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        // This check runs before the pending ids are removed, and onComplete is only invoked in
        // this branch.
        if (presenter.getCurrentSignatures().isEmpty()) {
            AppUtils.withMainContext {
                onComplete.invoke()
                presenter.viewState.showEmptyState()
            }
        }
        // Remove restored payments from pending signatures
        restoredPayments?.let { pendingSignatures ->
            presenter.pendingSignatures.removeAll(pendingSignatures.mapNotNull { it.id })
        }
        // The event is persisted after the pending list changes and before the refresh reads it.
        presenter.eventInteractor.persistEvent()
        presenter.refreshSelectedEvents()
    }
}
