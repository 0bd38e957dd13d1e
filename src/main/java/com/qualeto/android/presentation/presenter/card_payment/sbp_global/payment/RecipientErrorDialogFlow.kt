/*
 * Turns on the progress indicator, then shows the error dialog by running RecipientErrorDialogShow
 * inside AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.util.AppUtils

class RecipientErrorDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        presenter.viewState?.setProgressVisible(true)
        AppUtils.withMainContext { RecipientErrorDialogShow(presenter).execute() }
    }
}
