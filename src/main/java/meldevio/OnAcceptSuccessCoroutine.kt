/*
 * Reports success and then shows automation setup, rereading the presenter's view state before
 * each call and skipping a call while it is null.
 */
package meldevio

import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter

internal fun OnAcceptSuccessCoroutine(presenter: FpsTransferAutomationPresenter) {
    val successView = presenter.viewState
    successView?.onSuccess()
    val setupView = presenter.viewState
    setupView?.showAutomationSetup()
}
