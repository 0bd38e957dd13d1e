/*
 * Hides progress, redraws the tabs from presenter state, and then calls updateSubmitState after
 * the view calls.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientLoadedAction(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        presenter.viewState?.setProgressVisible(false)
        // Passes a new ArrayList holding the presenter's items, or null when items is null.
        presenter.viewState?.showTabs(presenter.items?.let { ArrayList(it) })
        presenter.viewState?.showSelectedItems(listOf(0, 1), true)
        // Opens the tab at the presenter's current stepIndex.
        presenter.viewState?.showTab(presenter.stepIndex, false)
        presenter.updateSubmitState()
    }
}
