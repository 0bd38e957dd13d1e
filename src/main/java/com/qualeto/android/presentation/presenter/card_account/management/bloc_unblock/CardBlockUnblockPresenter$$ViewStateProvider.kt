package com.qualeto.android.presentation.presenter.card_account.management.bloc_unblock

import com.qualeto.android.presentation.view.card_account.management.bloc_unblock.CardUnblockViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardBlockUnblockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CardUnblockViewState()
}
