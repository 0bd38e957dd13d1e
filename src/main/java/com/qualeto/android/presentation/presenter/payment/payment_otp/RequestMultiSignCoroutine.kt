/*
 * Sends the session code and codes through sendOtp, then passes the result to
 * handleConfirmationResult with hasMultiSign true. It must run inside a coroutine.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

internal class RequestMultiSignCoroutine(
    private val presenter: PaymentOtpPresenter,
    private val sessionCode: String,
    private val codes: List<String>,
) {

    suspend fun invoke() {
        presenter.paymentRepository.sendOtp(sessionCode, codes).let { result ->
            presenter.handleConfirmationResult(result, hasMultiSign = true)
        }
    }
}
