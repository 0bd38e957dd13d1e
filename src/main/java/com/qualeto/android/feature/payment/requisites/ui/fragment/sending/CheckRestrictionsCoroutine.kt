/*
 * Signs the payment with the entered sum and current payment token. On success it stores the new
 * amount and token and readies the view. On failure it shows a validation dialog, a restriction
 * screen or the generic server error.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal class CheckRestrictionsCoroutine(private val host: SendingPresenter) {

    suspend fun invoke() {
        val data = host.provider().value
        // A missing sum or payment token is sent as an empty string.
        val commissionToken = host.currencyUseCase.signPayment(
            data.sum.value ?: "",
            data.sending.payment?.paymentToken ?: ""
        )
        when (commissionToken) {
            is Result.Success -> {
                host.updateAmount(commissionToken.data.first.amount)
                host.paymentToken = commissionToken.data.first.paymentToken
                AppUtils.withMainContext { ViewStateCoroutine(host).invoke() }
            }
            is Result.Failure -> {
                val error = commissionToken.error
                if (error is Error.ValidationError) {
                    // Marks the error as handled, so the generic handling below is skipped
                    error.errors.add(error)
                    // Only the first matching validation error is shown. If none matches, no
                    // dialog appears, but generic handling is still skipped.
                    host.limitUseCase.findFirstValidationError(3, error.transform().first)?.let {
                        AppUtils.withMainContext { ValidationErrorCoroutine(host, it).invoke() }
                    }
                }
                if (error is Error.Restrictions) {
                    error.errors.add(error)
                    // Clears the amount before the restriction message is shown.
                    host.updateAmount(null)
                    AppUtils.withMainContext { RestrictionsCoroutine(host, error).invoke() }
                }
                // True unless one of the branches above added the error to its own list.
                if (!error.errors.contains(error)) {
                    host.handleServerError(commissionToken, null)
                    host.onError()
                }
            }
            else -> {
                host.handleServerError(commissionToken, null)
                host.onError()
            }
        }


    }

}
