/*
 * Turns on the progress indicator, then shows a dialog whose positive action is a
 * PaymentViewUpdateTask built from the presenter and 1.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientProgressDialogAction(private val presenter: PaymentPresenter) {
    suspend fun execute() {
        presenter.viewState?.setProgressVisible(true)
        // The task object is constructed only when a view is attached.
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132017903,
                message = 2132017902,
                positiveAction = PaymentViewUpdateTask(presenter, 1)
            )
        }
    }
}
