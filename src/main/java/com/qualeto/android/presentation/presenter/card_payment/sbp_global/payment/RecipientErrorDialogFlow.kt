package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.util.UiHelpers

class RecipientErrorDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        // Progress is turned on before the wrapped dialog step and is never hidden here.
        presenter.viewState?.setProgressVisible(true)
        UiHelpers.withMainContext { RecipientErrorDialogShow(presenter).execute() }
    }
}
