/*
 * Hides the OTP progress on the presenter's view, like HideOtpProgressAfterSignContinuation, and
 * returns null when no view is attached.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import kotlinx.coroutines.CoroutineScope

internal class HideOtpProgressContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.hideOtpProgress()
    }
}
