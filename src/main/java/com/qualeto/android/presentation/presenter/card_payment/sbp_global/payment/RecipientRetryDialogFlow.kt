package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import com.google.android.gms.internal.mlkit_common.z_2

class RecipientRetryDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        // Progress turns on before the wrapped call, and this flow never turns it off.
        presenter.viewState?.setProgressVisible(true)
        z_2.o {
            RecipientRetryDialogShow(presenter).execute()
        }
    }
}
