package com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `SbpSettingsBankListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new BankListViewState, which keeps commands for views that reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BankListViewState()
}
