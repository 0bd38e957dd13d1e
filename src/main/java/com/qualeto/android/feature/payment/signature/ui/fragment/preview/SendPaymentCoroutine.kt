package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.events.model.PaymentOperation
import app.crypto.result.Result as RequestResult

/**
 * Sends the payment of [presenter], then opens the sign confirmation screen
 * or shows the dialog that matches the returned error.
 */
suspend fun sendPayment(presenter: ForeignCurrencyPaymentPresenter) {
    // Progress turns on before the request and off after every result kind, but an exception from
    // the mapper or use case skips the final setProgress(false).
    presenter.viewState.setProgress(true)
    // A null code is sent as an empty string, and a null operation sends an empty token list.
    val (operation, code) = presenter.paymentMapper.map(presenter.params.payment)
    val response = presenter.sendPaymentUseCase.execute(
        code ?: "",
        listOfNotNull(operation?.token()),
        presenter.operationType,
        false,
    )
    if (response is RequestResult.Success) {
        val confirmationData: ConfirmationData = response.data
        val data = SignConfirmationData(
            code ?: "",
            listOfNotNull((operation as? PaymentOperation.Detailed)?.relatedId),
            confirmationData,
            presenter.operationType,
        )
        presenter.viewState.openScreen(SignConfirmationScreen(data))
    }
    if (response is RequestResult.Failure) {
        val error = response.error
        // Errors added here are the ones shown in a dialog below; only errors left out of
        // handledErrors reach handleResult.
        val handledErrors = error.errors
        if (error is Error.Restrictions) {
            handledErrors.add(error)
            presenter.viewState?.let {
                // the last argument is the default-arguments mask
                BaseMvpView.DefaultImpls.showDialog(
                    it, null, null, 2132017884, null, null, error.restrictionTitle, error.restrictionText,
                    null, null, null, null, 8091,
                )
            }
        }
        // These three errors share one dialog whose action is a PreviewDialogAction; IntentUsed
        // additionally posts its used operations on the EventBus.
        if (error is Error.InvalidCommissionToken ||
            error is Error.IntentCommissionMismatch ||
            error is Error.IntentUsed
        ) {
            handledErrors.add(error)
            BaseMvpView.DefaultImpls.showDialog(
                presenter.viewState, 2132017835, 2132017834, 2132019461, null, null, null, null, null, null, null,
                PreviewDialogAction(0, presenter), 7160,
            )
            (error as? Error.IntentUsed)?.usedOperation?.let { usedOperation ->
                EventBus.post(Operations(usedOperation.operations()))
            }
        }
        if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
            handledErrors.add(error)
            presenter.viewState?.let {
                BaseMvpView.DefaultImpls.showDialog(
                    it, 2132017815, 2132017814, 2132019461, null, null, null, null, null, null, null,
                    PreviewAction(0, presenter), 7160,
                )
            }
        }
        if (error !in handledErrors) {
            presenter.handleResult(response, null)
        }
    }
    // Any result that is neither Success nor Failure goes straight to handleResult.
    if (response !is RequestResult.Success && response !is RequestResult.Failure) {
        presenter.handleResult(response, null)
    }
    presenter.viewState.setProgress(false)
}
