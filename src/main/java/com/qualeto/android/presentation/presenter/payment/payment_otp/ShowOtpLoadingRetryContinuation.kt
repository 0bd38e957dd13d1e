/*
 * Has the same body as ShowOtpLoadingContinuation: sets loading on the view, then shows the OTP
 * input, or returns null without a view.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import kotlinx.coroutines.CoroutineScope

internal class ShowOtpLoadingRetryContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        presenter.viewState?.setLoading(true)
        return presenter.viewState?.showOtpInput()
    }
}
