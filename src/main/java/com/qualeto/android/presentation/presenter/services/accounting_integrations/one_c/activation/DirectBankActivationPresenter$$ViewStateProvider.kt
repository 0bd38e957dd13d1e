package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DirectBankActivationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new ActivationViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ActivationViewState()
    }
}
