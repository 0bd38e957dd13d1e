package com.qualeto.android.presentation.presenter.business_account.management.closing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name.
class `ClosingAccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new ClosingViewState; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ClosingViewState()
    }
}
