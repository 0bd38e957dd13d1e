/*
 * Turns on the progress indicator and shows a dialog with a title, message and its own positive
 * label, without a positive action.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientWarningDialogFlow(private val presenter: PaymentPresenter) {
    suspend fun execute() {
        // Progress is requested before the dialog, and both steps are skipped when no view is
        // attached.
        presenter.viewState?.setProgressVisible(true)
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132017911,
                message = 2132017910,
                positiveLabel = 2132018136
            )
        }
    }
}
