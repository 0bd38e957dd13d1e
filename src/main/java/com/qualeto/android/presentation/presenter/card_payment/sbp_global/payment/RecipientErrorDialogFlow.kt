package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import com.google.android.gms.internal.mlkit_common.z_2

class RecipientErrorDialogFlow(private val presenter: PaymentPresenter) {

    suspend fun execute() {
        // Progress is turned on before the wrapped dialog step and is never hidden here.
        presenter.viewState?.setProgressVisible(true)
        z_2.o { RecipientErrorDialogShow(presenter).execute() }
    }
}
