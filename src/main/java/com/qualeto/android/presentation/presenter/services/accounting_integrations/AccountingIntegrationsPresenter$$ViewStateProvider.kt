package com.qualeto.android.presentation.presenter.services.accounting_integrations

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AccountingIntegrationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new AccountingIntegrationsViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return AccountingIntegrationsViewState()
    }
}
