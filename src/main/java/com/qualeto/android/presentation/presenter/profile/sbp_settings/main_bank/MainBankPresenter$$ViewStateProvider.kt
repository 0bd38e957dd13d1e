package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `MainBankPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new MainBankViewState, which keeps commands for views that reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MainBankViewState()
}
