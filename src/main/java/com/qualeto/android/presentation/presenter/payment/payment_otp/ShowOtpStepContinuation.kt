/*
 * Calls closeScreen3 on the presenter's view; with no view attached it does nothing and returns
 * null.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import kotlinx.coroutines.CoroutineScope

internal class ShowOtpStepContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.closeScreen3()
    }
}
