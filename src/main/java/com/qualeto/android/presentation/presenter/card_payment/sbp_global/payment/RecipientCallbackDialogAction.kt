/*
 * Shows a dialog with an integer title and message, whose positive action is a
 * PaymentCancelJobTask built from the presenter and 1.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientCallbackDialogAction(private val presenter: PaymentPresenter) {
    suspend fun execute() {
        // Nothing is shown when the presenter's viewState is null.
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132017907,
                message = 2132017906,
                positiveAction = PaymentCancelJobTask(presenter, 1)
            )
        }
    }
}
