package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `SigningOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SigningOrderViewState()
}
