package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `TalvoRoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new ConfirmationViewState on each call. This presenter's view commands go through
     * it.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmationViewState()
}
