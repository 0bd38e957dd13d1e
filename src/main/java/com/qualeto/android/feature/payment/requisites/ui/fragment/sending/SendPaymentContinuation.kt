/*
 * Submits the prepared payment and keeps the loading indicator on during the call. On success, the
 * user goes to OTP confirmation with the same source account, payment token and commission token
 * that were submitted. On failure, the error checks are independent ifs: each recognised type
 * shows its own dialog and marks itself handled in its errors collection. Any unmarked error goes
 * to handleServerError. Several dialogs go back to createPayment through reloadPage, which gets a
 * fresh payment and commission token.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import app.util.AppUtils
import com.qualeto.android.feature.payment.requisites.ui.fragment.ToOtpConfirmation
import com.qualeto.android.feature.payment.requisites.ui.fragment.entity.SignConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result

internal suspend fun SendingPresenter.sendPayment() {
    viewState.setLoading(true)
    // Uses an empty string when no account is set. This local shadows the presenter's
    // accountNumber property.
    val accountNumber = account?.accNumber ?: ""
    val payment = state?.payment
    // Empty when there is no payment or no token, otherwise a list with one element.
    val token = listOfNotNull(payment?.paymentToken)
    // this.accountNumber is the property that createPayment filled with the commission token, not
    // the local source account above.
    when (val result = paymentUseCase.submitPayment(accountNumber, token, this.accountNumber ?: "", true)) {
        is Result.Success -> {
            val confirmationData = result.data
            // The confirmation payload repeats the submitted values and adds the confirmation data
            // that the submit call returned.
            viewState.showAlert(ToOtpConfirmation(
                    SignConfirmationData(
                        srcAccount = account?.accNumber ?: "",
                        payments = listOfNotNull(state?.payment?.paymentToken),
                        confirmationData = confirmationData,
                        commissionToken = this.accountNumber
                    )
                ))
        }
        is Result.Failure -> {
            val error = result.error
            if (error is Error.ValidationError) {
                // Marks the error as handled so the generic handler below skips it
                error.errors.add(error)
                val code = limitUseCase.findFirstValidationError(3, error.transform().first)
                code?.let {
                    // Only this validation dialog is posted through AppUtils.withMainContext. The
                    // other dialogs below are shown directly.
                    AppUtils.withMainContext {
                        viewState.showInfoDialog(
                            title = error.title,
                            messageText = error.message,
                            dismissAction = { showErrorList(it) }
                        )
                    }
                } ?: error.errors.remove(error)
            }
            if (error is Error.Restrictions) {
                error.errors.add(error)
                viewState?.showInfoDialog(
                    positiveButtonText = 2132017884,
                    title = error.title,
                    messageText = error.message
                )
            }
            if (error is Error.PaymentDataDiffers) {
                error.errors.add(error)
                viewState.showInfoDialog(
                    titleRes = 2132017870,
                    messageRes = 2132017868,
                    positiveButtonText = 2132019461
                )
            }
            // Payment not found and payment already sent share the message and buttons: the
            // positive button rebuilds the payment, and the negative one closes the screen.
            if (error is Error.PaymentNotFound) {
                error.errors.add(error)
                viewState.showInfoDialog(
                    titleRes = 2132017879,
                    messageRes = 2132017875,
                    positiveButtonText = 2132017878,
                    negativeButtonText = 2132017877,
                    positiveButtonAction = {
                        reloadPage {
                            createPayment()
                        }
                    },
                    negativeButtonAction = { viewState.closeScreen() }
                )
            }
            if (error is Error.PaymentSent) {
                error.errors.add(error)
                viewState.showInfoDialog(
                    titleRes = 2132017881,
                    messageRes = 2132017875,
                    positiveButtonText = 2132017878,
                    negativeButtonText = 2132017877,
                    positiveButtonAction = {
                        reloadPage {
                            createPayment()
                        }
                    },
                    negativeButtonAction = { viewState.closeScreen() }
                )
            }
            // For these three token and intent errors, the reload runs from dismissAction when the
            // dialog is dismissed, not from a button action.
            if (error is Error.InvalidCommissionToken || error is Error.IntentCommissionMismatch || error is Error.IntentUsed) {
                error.errors.add(error)
                viewState.showInfoDialog(
                    titleRes = 2132017835,
                    messageRes = 2132017834,
                    positiveButtonText = 2132019461,
                    dismissAction = {
                        reloadPage {
                            createPayment()
                        }
                    }
                )
                if (error is Error.IntentUsed) {
                    // An already used intent also posts its payment details, converted to
                    // operations, on the EventBus when details are present.
                    error.paymentDetails?.let {
                        EventBus.post(Operations(it.transformResponses()))
                    }
                }
            }
            if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
                error.errors.add(error)
                // Commission mismatches reload through loadData on dismissal instead of rebuilding
                // the payment.
                viewState?.showInfoDialog(
                    titleRes = 2132017815,
                    messageRes = 2132017814,
                    positiveButtonText = 2132019461,
                    dismissAction = ::loadData
                )
            }
            // Covers errors that none of the checks marked, and a validation error whose mark was
            // removed because no code matched.
            if (error !in error.errors) {
                handleServerError(result, null)
            }
        }
        else -> handleServerError(result, null)
    }
    // Reached after every branch, so loading is turned off after success, failure and other
    // results alike.
    viewState.setLoading(false)
}
