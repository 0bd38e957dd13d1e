package com.qualeto.android.presentation.presenter.card_account.management

import com.qualeto.android.presentation.view.card_account.management.CardAccountManagementViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardManagementPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The returned state must implement CardManagementView, since Moxy uses it as this presenter's
     * viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CardAccountManagementViewState()
}
