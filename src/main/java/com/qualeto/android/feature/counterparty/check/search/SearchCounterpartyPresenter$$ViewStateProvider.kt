package com.qualeto.android.feature.counterparty.check.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchCounterpartyPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new CounterpartySearchViewState is built on each call, and nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CounterpartySearchViewState()
}
