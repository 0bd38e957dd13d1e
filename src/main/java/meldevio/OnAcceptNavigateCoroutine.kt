/*
 * Asks the presenter's view state to show automation setup; nothing happens when it is null.
 */
package meldevio

import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter

internal fun OnAcceptNavigateCoroutine(presenter: FpsTransferAutomationPresenter) {
    val setupView = presenter.viewState
    setupView?.showAutomationSetup()
}
