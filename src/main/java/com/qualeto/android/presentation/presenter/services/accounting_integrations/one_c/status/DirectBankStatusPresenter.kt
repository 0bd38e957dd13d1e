package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status

import app.ui.directbank.DirectBankStatusFragmentArgs
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class DirectBankStatusPresenter(
    private val state: DirectBankStatusFragmentArgs
) : BaseMvpPresenter<DirectBankStatusView>() {

    /**
     * Runs only for the first attached view. The AddToEndSingle state replays it to later views.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState?.setIntegrationEnabled(state.status)
    }

    /**
     * When status is false (DirectBank switched off), there are no settings to show: the screen closes.
     */
    fun renderState() {
        if (state.status) {
            viewState?.showSettings(state.settings!!)
        } else {
            viewState?.closeScreen()
        }
    }
}
