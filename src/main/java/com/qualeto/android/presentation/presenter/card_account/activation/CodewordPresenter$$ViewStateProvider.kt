package com.qualeto.android.presentation.presenter.card_account.activation

import com.qualeto.android.presentation.view.card_account.activation.CardAccountActivationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CodewordPresenter$$ViewStateProvider` : ViewStateProvider(){
    /**
     * The returned state must implement ActivationView, since Moxy uses it as this presenter's
     * viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CardAccountActivationViewState()
}
