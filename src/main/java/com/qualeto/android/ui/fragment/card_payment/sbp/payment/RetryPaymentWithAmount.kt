package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import kotlinx.coroutines.launch
import moxy.presenterScope

/** Repeats the payment request with the same [amount]. */
internal fun SbpPaymentPresenter.launchRetryPayment(amount: Double) {
    // Bound to presenterScope, so the retry ends when the presenter's scope is cancelled.
    presenterScope.launch {
        sendPayment(amount)
    }
}
