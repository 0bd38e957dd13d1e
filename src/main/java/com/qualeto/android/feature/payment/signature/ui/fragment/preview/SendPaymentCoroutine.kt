package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.events.model.PaymentOperation
import app.crypto.result.Result

/**
 * Sends the payment of [presenter], then opens the sign confirmation screen
 * or shows the dialog that matches the returned error.
 */
internal suspend fun sendPayment(presenter: ForeignCurrencyPaymentPresenter) {
    // Progress turns on before the request and off after every result kind, but an exception from
    // the look-up or the submitter skips the final setProgress(false).
    presenter.viewState.setProgress(true)
    // A null code (the payment's account number) is sent as an empty string, and a null operation sends an empty token list.
    val (operation, code) = presenter.fieldLookup.lookupField(presenter.searchRequest.paymentId)
    val response = presenter.paymentSubmitter.submitPayment(
        code ?: "",
        listOfNotNull(operation?.paymentToken),
        presenter.commissionToken.orEmpty(),
        false,
    )
    if (response is Result.Success) {
        val confirmationData: ConfirmationData = response.data
        val data = SignConfirmationData(
            code ?: "",
            listOfNotNull(operation?.paymentToken),
            confirmationData,
            presenter.commissionToken,
        )
        presenter.mainStore.navigateSlide(ToOtpConfirmationDirections(data))
    }
    if (response is Result.Failure) {
        val error = response.error
        // Errors added here are the ones shown in a dialog below; only errors left out of
        // handledErrors reach handleServerError.
        val handledErrors = error.errors
        if (error is Error.Restrictions) {
            handledErrors.add(error)
            presenter.viewState.showInfoDialog(positiveButtonText = 2132017884, title = error.title, messageText = error.message)
        }
        // These three errors share one dialog whose dismissal ends the progress; IntentUsed
        // additionally posts its used operations on the EventBus.
        if (error is Error.InvalidCommissionToken ||
            error is Error.IntentCommissionMismatch ||
            error is Error.IntentUsed
        ) {
            handledErrors.add(error)
            presenter.viewState.showInfoDialog(titleRes = 2132017835, messageRes = 2132017834, positiveButtonText = 2132019461,
                dismissAction = { presenter.viewState.setProgress(false) })
            (error as? Error.IntentUsed)?.paymentDetails?.let { usedOperation ->
                EventBus.post(Operations(usedOperation.transformResponses()))
            }
        }
        if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
            handledErrors.add(error)
            presenter.viewState.showInfoDialog(titleRes = 2132017815, messageRes = 2132017814, positiveButtonText = 2132019461,
                dismissAction = { presenter.viewState.setProgress(false) })
        }
        if (error !in handledErrors) {
            presenter.handleServerError(response, null)
        }
    }
    // Any result that is neither Success nor Failure goes straight to handleServerError.
    if (response !is Result.Success && response !is Result.Failure) {
        presenter.handleServerError(response, null)
    }
    presenter.viewState.setProgress(false)
}
