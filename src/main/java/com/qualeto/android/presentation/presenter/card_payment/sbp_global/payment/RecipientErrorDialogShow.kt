/*
 * Shows a dialog with a title, message and positive label, whose positive action is an
 * ActionDispatcher created with code 24 and the presenter.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.dispatch4.ActionDispatcher

class RecipientErrorDialogShow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        // The dispatcher is created only when a view is attached; with a null viewState the call
        // does nothing.
        presenter.viewState?.let { viewState ->
            viewState.showDialog(
                title = 2132018075,
                message = 2132018074,
                positiveLabel = 2132019461,
                positiveAction = ActionDispatcher(24, presenter)
            )
        }
    }
}
