package com.qualeto.android.presentation.presenter.services.accounting.active

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ForTodayPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new AccountingActiveViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return AccountingActiveViewState()
    }
}
