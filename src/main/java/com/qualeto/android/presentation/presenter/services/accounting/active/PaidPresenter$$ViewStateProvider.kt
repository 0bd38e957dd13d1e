package com.qualeto.android.presentation.presenter.services.accounting.active

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PaidPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new AccountingActivePresenterViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return AccountingActivePresenterViewState()
    }
}
