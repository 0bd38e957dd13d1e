/*
 * Hides the general progress on the presenter's view, and returns null without doing anything when
 * no view is attached.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import kotlinx.coroutines.CoroutineScope

internal class ResetSignPaymentViewContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.hideProgress()
    }
}
