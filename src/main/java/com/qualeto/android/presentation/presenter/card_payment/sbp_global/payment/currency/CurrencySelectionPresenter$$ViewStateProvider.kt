package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider"
class `CurrencySelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each presenter gets a new view state, which holds the commands replayed to its views.
        return BankSearchRequest()
    }
}
