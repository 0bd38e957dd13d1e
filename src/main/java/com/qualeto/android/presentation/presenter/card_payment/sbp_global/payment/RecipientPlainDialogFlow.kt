/*
 * Turns on the progress indicator and shows a dialog with a title, message and positive label, but
 * no positive action.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

class RecipientPlainDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        presenter.viewState?.setProgressVisible(true)
        // When viewState is null, neither the progress call nor the dialog reaches a view.
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132017897,
                message = 2132017896,
                positiveLabel = 2132019461
            )
        }
    }
}
