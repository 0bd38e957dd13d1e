/*
 * Shows the restriction error message on the presenter's view, with a hint holding the allowed
 * amount formatted using the error's currency.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import app.format.AppHelper
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.ApiError

internal class ShowRestrictionsAmountErrorContinuation(
    private val presenter: PaymentOtpPresenter,
    private val errorResult: ApiError,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.showErrorMessage(
            resId = R.string.restriction_error,
            errorHint = (errorResult as Error.Restrictions).allowedAmount?.let { value ->
                AppHelper.formatWithCodes(
                    value,
                    (errorResult as Error.Restrictions).currency, null, 0, 62
                )
            }
        )
    }
}
