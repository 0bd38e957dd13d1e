/*
 * Puts the presenter's view into loading and then shows the OTP input; with no view attached, both
 * calls are skipped and null is returned.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import kotlinx.coroutines.CoroutineScope

internal class ShowOtpLoadingContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        presenter.viewState?.setLoading(true)
        return presenter.viewState?.showOtpInput()
    }
}
