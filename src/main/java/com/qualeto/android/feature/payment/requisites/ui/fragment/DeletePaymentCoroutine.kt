/*
 * Passes the payment id to dataStore.uploadFiles, then hides loading on the main context whatever
 * the outcome. On success it may complete the presenter and runs the success step; otherwise the
 * result goes to handleError.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

/** Body of ByRequisitesPresenter.deletePayment. */
class DeletePaymentCoroutine(
    private val presenter: ByRequisitesPresenter,
    private val paymentId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = presenter.dataStore.uploadFiles(listOf(paymentId))
        AppUtils.withMainContext(DeletePaymentHideLoading(presenter))
        if (result is Result.Success) {
            val payment = presenter.stateFlowProvider.invoke().value.sending.payment
            // Completion runs only if the current state still holds the same payment. The success
            // step runs either way.
            if (payment?.id == paymentId) {
                presenter.onCompleted()
            }
            AppUtils.withMainContext(DeletePaymentShowSuccess(presenter))
        } else {
            presenter.handleError(result)
        }
    }
}
