/*
 * Confirms a payment through reporter.perform and turns the result into view updates, each run on
 * the main context. On success, or on an AlreadyReported failure, the progress is hidden. A
 * PaymentIncorrectStatus failure shows a dialog instead. Any other failure or result goes to
 * handleServerError.
 */
package com.qualeto.android.feature.events.ixvilin

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal suspend fun IxviLinPresenter.confirmPayment(paymentId: String) {
    val result = reporter.perform(paymentId)

    if (result is Result.Success<*>) {
        AppUtils.withMainContext { viewState.hideProgress() }
    }

    if (result is Result.Failure) {
        val error = result.error

        // Errors marked as handled here are not passed on to handleServerError
        if (error is Error.AlreadyReported) {
            error.errors.add(error)
            AppUtils.withMainContext { viewState.hideProgress() }
        }

        if (error is Error.PaymentIncorrectStatus) {
            error.errors.add(error)

            // The positive button leaves the screen through mainStore.navigateUp.
            AppUtils.withMainContext { viewState.showInfoDialog(
                    titleRes = R.string.payment_suspicious_error_title,
                    messageRes = R.string.payment_suspicious_error_description,
                    positiveButtonText = R.string.payment_suspicious_error_button,
                    positiveButtonAction = { mainStore.navigateUp() })
            }
        }

        if (!error.errors.contains(error)) {
            handleServerError(result, null)
        }
    }

    // Results that are neither a success nor a failure go to the generic handler
    if (result !is Result.Success<*> && result !is Result.Failure) {
        handleServerError(result as Result<*>, null)
    }

    // This runs after every branch above, so loading ends even when a dialog or handleServerError
    // has taken over.
    AppUtils.withMainContext { viewState.showLoading(false) }
}
