/*
 * Turns on the progress indicator, then runs RecipientRetryDialogShow inside
 * AppUtils.withMainContext to show the retry dialog.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.util.AppUtils

class RecipientRetryDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        presenter.viewState?.setProgressVisible(true)
        AppUtils.withMainContext {
            RecipientRetryDialogShow(presenter).execute()
        }
    }
}
