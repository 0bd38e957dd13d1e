/*
 * Shows the signing outcome message on the presenter's view, choosing the string resource from the
 * success flag given at construction.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.R
import kotlinx.coroutines.CoroutineScope

internal class ShowSignResultMessageContinuation(
    private val presenter: PaymentOtpPresenter,
    private val success: Boolean,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.showErrorMessage(
            resId = if (success) {
                R.string.payment_composite_dialog_success
            } else {
                R.string.payment_composite_dialog_failed
            }
        )
    }
}
