/*
 * Shows an error dialog with the payment error title and the extended restriction message, without
 * an icon. The message's format argument is the allowed amount for taxes, formatted using the
 * error's currency.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import app.format.AppHelper
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.ApiError

internal class ShowRestrictionsDetailErrorContinuation(
    private val presenter: PaymentOtpPresenter,
    private val errorResult: ApiError,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return presenter.viewState?.showErrorDialog(
            titleRes = R.string.payment_error_title,
            messageRes = R.string.restriction_error_extended,
            messageFormatArg = (errorResult as Error.Restrictions).allowedAmountForTaxes?.let { value ->
                AppHelper.formatWithCodes(
                    value,
                    (errorResult as Error.Restrictions).currency, null, 0, 62
                )
            },
            iconRes = null
        )
    }
}
