package com.qualeto.android.presentation.presenter.card_account.card_data

import com.qualeto.android.presentation.view.card_account.card_data.CardDataViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The returned state must implement CardDataView, as Moxy uses it as viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CardDataViewState()
}
