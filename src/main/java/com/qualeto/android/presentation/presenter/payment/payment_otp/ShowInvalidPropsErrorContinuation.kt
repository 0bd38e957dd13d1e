/*
 * Shows a dialog on the presenter's view with the title and message carried by an InvalidProps API
 * error and an OK button.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.ApiError

internal class ShowInvalidPropsErrorContinuation(
    private val presenter: PaymentOtpPresenter,
    private val errorResult: ApiError,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // errorResult must be an Error.InvalidProps; any other ApiError makes the cast throw
        // ClassCastException.
        return presenter.viewState?.showDialog(
            message = (errorResult as Error.InvalidProps).message,
            title = (errorResult as Error.InvalidProps).title,
            buttonNameRes = R.string.ok_
        )
    }
}
