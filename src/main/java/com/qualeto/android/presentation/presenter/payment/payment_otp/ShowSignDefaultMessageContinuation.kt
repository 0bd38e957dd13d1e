/*
 * Shows the failed composite-payment message on the presenter's view, the same resource
 * ShowSignResultMessageContinuation uses when success is false; returns null with no view.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.R
import kotlinx.coroutines.CoroutineScope

internal class ShowSignDefaultMessageContinuation(
    private val presenter: PaymentOtpPresenter
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.showErrorMessage(
            resId = R.string.payment_composite_dialog_failed
        )
    }
}
