/*
 * Presenter for the automation screen. It runs getBank in its coroutine scope when the view first
 * attaches and again on retry. Enabling automation runs OnAcceptCoroutine with this presenter.
 * Both constructor values are public properties, so code given the presenter can reach them.
 */
package com.qualeto.android.presentation.presenter.card_payment.me2me.automation

import com.qualeto.android.presentation.view.card_payment.me2me.automation.Me2MeAutomationView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.sbp.facade.SbpSettingsFacade
import meldevio.OnAcceptCoroutine
import meldevio.getBank
import app.fps.nav.FpsTransferAutomationFragmentArgs
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class FpsTransferAutomationPresenter(
    val interactor: FpsTransferAutomationFragmentArgs,
    val router: SbpSettingsFacade,
) : BaseMvpPresenter<Me2MeAutomationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            getBank()
        }
    }

    /** The enable button: saves the automation for the selected bank. */
    fun onEnableAutomation() {
        scope.launch { OnAcceptCoroutine(this@FpsTransferAutomationPresenter) }
    }

    /** Retry on the failed page: loads the bank again. */
    fun getPayAlways() {
        scope.launch { getBank() }
    }
}
