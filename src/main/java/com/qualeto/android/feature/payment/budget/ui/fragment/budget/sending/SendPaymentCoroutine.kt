/*
 * Submits the payment for the presenter's account and payment token, then routes the result.
 * Success opens OTP confirmation, and each known failure type shows its own dialog. Anything else
 * reaches the presenter's generic server-error handler. All inputs are read from the presenter,
 * and loading stays on for the whole call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ToOtpConfirmationAction
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.entity.SignConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.CoroutineScope

class SendPaymentCoroutine(private val presenter: SendingPresenter) {

    suspend fun invoke(scope: CoroutineScope) {
        val z = this.presenter

        // analytics call
        val stateFlow = z.stateHolder.invoke()
        // A missing commission is logged as 0.0.
        z.logger.onLocationSelected(true, stateFlow.value.sum.amount, stateFlow.value.sending.commission?.value ?: 0.0)

        z.viewState.setLoading(true)

        val navigator = z.navigator
        val account = z.account
        // A null account becomes an empty account number and a null token becomes an empty token
        // list; a null requestId is sent as an empty string.
        val accNumber = account?.accNumber ?: ""
        val someProgress = z.progress
        val string = someProgress?.payment?.paymentToken
        val list2 = listOfNotNull(string)
        val str2 = z.requestId
        val act1 = navigator.submitPayment(accNumber, list2, str2 ?: "", true)

        val actSucc3 = act1

        // The success data is cast to ConfirmationData, and any other type throws here.
        if (actSucc3 is Result.Success2) {
            // get response
            val resp2 = actSucc3.data as ConfirmationData

            // analytics call
            z.logger.onContinue()

            val viewState = z.viewState

            // Account, token and requestId are read again from the presenter, so the confirmation
            // data holds their values after the call; requestId may stay null here.
            val s = z.account?.accNumber ?: ""
            val someProgress2 = z.progress
            var string2 = someProgress2?.payment?.paymentToken
            val list3 = listOfNotNull(string2)
            val str5 = z.requestId

            viewState.showAlert(ToOtpConfirmationAction(SignConfirmationData(s, list3, resp2, str5)))
        }

        if (actSucc3 is Result.Failure) {
            val error = actSucc3.error as Error

            if (error is Error.ValidationError) {
                // Adding the error to its own errors list marks it as shown, so the final contains
                // check skips the generic handler; every matched branch below does the same.
                error.errors.add(error)
                val a1 = error
                val l1 = z.validationErrorResolver
                // The resolver is called with 4 and the first list from transform(). A null result
                // shows nothing, and a non-null one is shown on the main context.
                val act2 = l1(4, a1.transform().first as List<ValidationError>)
                if (act2 != null) {
                    AppUtils.withMainContext { ValidationErrorCoroutine(z, act2).invoke(this) }
                }
            }

            if (error is Error.Restrictions) {
                error.errors.add(error)
                val a2 = error
                val viewState2 = z.viewState
                val string9 = a2.title
                val string10 = a2.message
                if (viewState2 != null) {
                    viewState2.showInfoDialog(positiveButtonText = 2132017884, title = string9, messageText = string10)
                }
            }

            if (error is Error.PaymentDataDiffers) {
                error.errors.add(error)
                z.viewState.showInfoDialog(titleRes = 2132017870, messageRes = 2132017868, positiveButtonText = 2132019461)
            }

            // Not-found and already-sent share a message and buttons but have different titles;
            // the positive button calls startLoading.
            if (error is Error.PaymentNotFound) {
                error.errors.add(error)
                z.viewState.showInfoDialog(titleRes = 2132017879, messageRes = 2132017875, positiveButtonText = 2132017878, negativeButtonText = 2132017877, positiveButtonAction = { z.startLoading() })
            }

            if (error is Error.PaymentSent) {
                error.errors.add(error)
                z.viewState.showInfoDialog(titleRes = 2132017881, messageRes = 2132017875, positiveButtonText = 2132017878, negativeButtonText = 2132017877, positiveButtonAction = { z.startLoading() })
            }

            // These three errors share one dialog, and dismissing it calls startLoading.
            if (error is Error.InvalidCommissionToken
                || error is Error.IntentCommissionMismatch
                || error is Error.IntentUsed) {
                error.errors.add(error)
                z.viewState.showInfoDialog(titleRes = 2132017835, messageRes = 2132017834, positiveButtonText = 2132019461, dismissAction = { z.startLoading() })

                // IntentUsed also posts its payment details on the EventBus as Operations,
                // converted by transformResponses, but only when details are present.
                if (error is Error.IntentUsed) {
                    val paymentDetails = error.paymentDetails
                    if (paymentDetails != null) {
                        val list = paymentDetails.transformResponses()
                        EventBus.post(Operations(list))
                    }
                }
            }

            // Here, dismissing the dialog calls checkRestrictions instead of startLoading.
            if (error is Error.PaymentCommissionMismatch
                || error is Error.CommissionChanged) {
                error.errors.add(error)
                val viewState3 = z.viewState
                if (viewState3 != null) {
                    viewState3.showInfoDialog(titleRes = 2132017815, messageRes = 2132017814, positiveButtonText = 2132019461, dismissAction = { z.checkRestrictions() })
                }
            }

            // errors not shown above go to the generic handler
            if (!error.errors.contains(error)) {
                z.handleServerError(actSucc3, null)
            }
        }

        // Results that are neither success nor failure go straight to the generic handler.
        if (actSucc3 !is Result.Success2 && actSucc3 !is Result.Failure) {
            z.handleServerError(actSucc3, null)
        }

        // Loading is turned off after whichever branch ran.
        z.viewState.setLoading(false)
    }
}
