package meldevio

import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter
import com.qualeto.android.presentation.view.card_payment.me2me.automation.Me2MeAutomationView

internal fun OnAcceptSuccessCoroutine(presenter: FpsTransferAutomationPresenter) {
    // viewState is re-read before each call, so onSuccess comes before showAutomationSetup; a null
    // viewState skips the call.
    val successView = presenter.viewState as Me2MeAutomationView?
    successView?.onSuccess()
    val setupView = presenter.viewState as Me2MeAutomationView?
    setupView?.showAutomationSetup()
}
