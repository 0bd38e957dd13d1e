/*
 * Cancels a payment through helper and turns the result into view updates: success and
 * already-reported failures hide progress, incorrect-status failures show a retry dialog, other
 * outcomes go to handleError, and the cancel control is disabled at the end.
 */
package com.qualeto.android.feature.events.ixvilin

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal suspend fun IxviLinPresenter.CancelPayment(paymentId: String) {
    val result = helper.perform(paymentId)
    when {
        result is Result.Success<*> -> AppUtils.withMainContext {
            viewState.hideProgress()
        }

        result is Result.Failure && result.error is Error.AlreadyReported -> {
            // Adding the error to its own errors list marks it as handled, so the contains check
            // after the when skips handleError.
            val errors = result.error.errors
            errors.add(result.error)

            AppUtils.withMainContext {
                viewState.hideProgress()
            }
        }
        result is Result.Failure && result.error is Error.PaymentIncorrectStatus -> {
            val errors = result.error.errors
            errors.add(result.error)

            AppUtils.withMainContext {
                viewState.showInfoDialog(
                    messageRes = R.string.suspicious_payment_not_found,
                    titleRes = R.string.block_cancel_error_title,
                    positiveButtonText = R.string.retry,
                    positiveButtonAction = ::cancelPayment
                )
            }
        }
    }

    // Errors already handled above are not passed to the generic handler
    if (result !is Result.Success<*> && (result !is Result.Failure || !result.error.errors.contains(result.error))) {
        // Also reached for Failure results with other error types.
        handleError(result as Result<*>)
    }

    AppUtils.withMainContext {
        // Runs after every outcome, including the retry dialog.
        viewState.setCancelEnabled(false)
    }
}
