package meldevio

import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter
import com.qualeto.android.presentation.view.card_payment.me2me.automation.Me2MeAutomationView

/**
 * Failure path shows the automation setup without onSuccess; nothing happens when viewState is
 * null.
 */
internal fun OnAcceptNavigateCoroutine(presenter: FpsTransferAutomationPresenter) {
    val setupView = presenter.viewState as Me2MeAutomationView?
    setupView?.showAutomationSetup()
}
