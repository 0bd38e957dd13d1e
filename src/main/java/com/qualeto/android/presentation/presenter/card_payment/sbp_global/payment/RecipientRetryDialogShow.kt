/*
 * Shows a dialog with a title, message and positive label, whose positive action is a
 * PaymentStopLoadingTask built from the presenter and 1.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientRetryDialogShow(private val presenter: PaymentPresenter) {
    suspend fun execute() {
        // Does nothing when viewState is null.
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132017914,
                message = 2132017912,
                positiveLabel = 2132017913,
                positiveAction = PaymentStopLoadingTask(presenter, 1)
            )
        }
    }
}
