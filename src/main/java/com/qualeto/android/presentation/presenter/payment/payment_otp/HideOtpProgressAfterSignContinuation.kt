/*
 * Hides the OTP progress indicator on the presenter's view when invoked as a coroutine step, or
 * returns null while no view is attached.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import kotlinx.coroutines.CoroutineScope

internal class HideOtpProgressAfterSignContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.hideOtpProgress()
    }
}
