/*
 * Passes the pull request's payment and event ids to the commission use case's loadAccount. The
 * view is then updated on the main context according to whether the result is Result.Success2.
 */
package pellelia

import app.crypto.result.Result

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter

suspend fun onCancel(ReqPresenter: PelleLiaOnRequestPresenter) {
    val comisUseCase = ReqPresenter.commissionUseCase
    // Both ids are null when pullRequest or its details are null, and they are passed on as they
    // are.
    val uuids1 = ReqPresenter.pullRequest?.details?.paymentId
    val uuids2 = ReqPresenter.pullRequest?.details?.eventId

    val cmsPay = comisUseCase.loadAccount(uuids1,uuids2)
    // On success the view reports the cancellation; otherwise the error is handled first.
    if (cmsPay is Result.Success2) {
        AppUtils.withMainContext {
            val viewState = ReqPresenter.viewState
            viewState?.onCanceled()
            val baseViewState = ReqPresenter.viewState
            baseViewState?.showToastMessage(2132018091, null)
        }
    } else {
        ReqPresenter.handleServerError(cmsPay, null)
        AppUtils.withMainContext {
            val viewState = ReqPresenter.viewState
            viewState?.onCancelFailed()
            val baseViewState = ReqPresenter.viewState
            baseViewState?.showLoadingIndicator(true)
        }
    }
}
