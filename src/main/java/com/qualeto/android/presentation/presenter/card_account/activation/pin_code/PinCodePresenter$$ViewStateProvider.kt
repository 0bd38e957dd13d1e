package com.qualeto.android.presentation.presenter.card_account.activation.pin_code

import com.qualeto.android.presentation.view.card_account.activation.pin_code.PinCodeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `PinCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The returned state must implement ActivationPinCodeView, since Moxy uses it as this
     * presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PinCodeViewState()
}
