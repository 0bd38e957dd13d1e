/*
 * Forwards sign success to the presenter's view, and does nothing when viewState is null.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

internal class ParseSignSuccessCoroutine(
    private val presenter: PaymentOtpPresenter,
) {

    fun invoke() {
        presenter.viewState?.onSignSuccess()
    }
}
