/*
 * Turns on the progress indicator and shows a dialog with only a title and message, with no
 * positive label or action.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientInfoDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        // Nothing in this method turns the progress indicator off again.
        presenter.viewState?.setProgressVisible(true)
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132018087,
                message = 2132018086
            )
        }
    }
}
