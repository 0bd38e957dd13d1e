/*
 * Opens the operation's payment document in the viewer, first fetching its file id when the
 * operation lacks one, and reports failures.
 */
package payment.coroutines

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.payment.payment_order.PaymentOrderPresenter
import app.crypto.result.Result
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter

internal suspend fun PaymentOrderPresenter.downloadPaymentCoroutine() {
    when {
        // An existing file id is loaded without any request.
        paymentData.operation?.paymentFileId != null -> BaseDocViewerPresenter.loadDocument(this)
        else -> when (val response = paymentRepository.fetchTemplates(paymentData.operation?.id ?: "")) {
            is Result.Success -> {
                // Storing the id lets later calls skip the fetch and load directly.
                paymentData.operation?.paymentFileId = response.data
                BaseDocViewerPresenter.loadDocument(this, fileId = response.data)
            }
            else -> {
                handleError(result = response)
                AppUtils.withMainContext { viewState.setLoading(true) }
            }
        }
    }
}
