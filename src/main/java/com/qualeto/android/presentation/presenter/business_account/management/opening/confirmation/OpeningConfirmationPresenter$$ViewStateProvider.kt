package com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its class name.
class `OpeningConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new view state, so presenters never share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BusinessAccountConfirmationViewState()
}
