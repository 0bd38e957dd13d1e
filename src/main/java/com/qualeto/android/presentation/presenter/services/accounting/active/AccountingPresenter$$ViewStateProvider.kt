package com.qualeto.android.presentation.presenter.services.accounting.active

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AccountingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new ActiveAccountingViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ActiveAccountingViewState()
    }
}
