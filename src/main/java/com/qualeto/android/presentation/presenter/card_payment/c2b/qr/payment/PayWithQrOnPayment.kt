package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment

import app.crypto.result.Result
import com.google.android.gms.internal.mlkit_common.z_2
import kotlinx.coroutines.launch

/**
 * Pays the current QR: the sum, the QR's currency and id, and whether to bind the account to the
 * merchant as well; the bank's operation is shown, then the payment's completion.
 */
fun PayWithQrPresenter.pay(amount: Double?, bind: Boolean?) = scope.launch {
    val qr = getCurrentQr()
    when (val result = paymentRepository.submitPayment(amount, qr?.currency, qr?.id, bind)) {
        is Result.Success -> z_2.o {
            viewState?.showOperation(result.data)
            viewState?.showPaymentCompleted()
        }
        else -> handleServerError(result) { viewState?.hideProgress() }
    }
}
