package com.qualeto.android.presentation.presenter.card_payment.me2me

import com.qualeto.android.presentation.view.card_payment.me2me.Me2MeViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `PelleLiaOnRequestPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = Me2MeViewState()
}
