/*
 * Writes the code into the given SignPayment, so the caller's object changes. It then confirms the
 * payment and passes the result to handleConfirmationResult with hasMultiSign false.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.domain.entity.payment.SignPayment

internal class RequestSignPaymentCoroutine(
    private val payment: SignPayment,
    private val code: String,
    private val presenter: PaymentOtpPresenter,
) {

    suspend fun invoke() {
        payment.code = code
        val result = presenter.paymentRepository.confirmPayment(payment)
        presenter.handleConfirmationResult(result, hasMultiSign = false)
    }
}
