package com.qualeto.android.presentation.presenter.card_account.activation.design

import com.qualeto.android.presentation.view.card_account.activation.design.DesignViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardDesignPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The returned state must implement ActivationDesignView, as Moxy uses it as viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DesignViewState()
}
