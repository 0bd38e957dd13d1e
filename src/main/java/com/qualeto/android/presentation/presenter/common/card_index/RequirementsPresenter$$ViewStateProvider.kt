package com.qualeto.android.presentation.presenter.common.card_index

import com.qualeto.android.presentation.view.common.card_index.CardIndexViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Creates a fresh CardIndexViewState on every call for RequirementsPresenter.
 */
class `RequirementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CardIndexViewState()
}
