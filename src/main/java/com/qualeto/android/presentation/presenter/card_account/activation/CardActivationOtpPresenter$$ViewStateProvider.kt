package com.qualeto.android.presentation.presenter.card_account.activation

import com.qualeto.android.presentation.view.card_account.activation.CardActivationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardActivationOtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CardActivationViewState()
}
