package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment

import app.action.Action
import app.crypto.result.Result
import app.util.AppUtils
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * Pays the current QR: the sum, the QR's currency and id, and whether to bind the account to the
 * merchant as well; the bank's operation is shown, then the payment's completion.
 */
fun PayWithQrPresenter.pay(amount: Double?, bind: Boolean?) = scope.launch {
    val qr = getCurrentQr()
    when (val result = paymentRepository.submitPayment(amount, qr?.currency, qr?.id, bind)) {
        is Result.Success -> AppUtils.withMainContext {
            // The QR is paid: its intent id is spent, so the next payment gets a new one.
            get<Action>()()
            viewState?.showOperation(result.data)
            viewState?.showPaymentCompleted()
        }
        else -> handleServerError(result) { viewState?.hideProgress() }
    }
}
