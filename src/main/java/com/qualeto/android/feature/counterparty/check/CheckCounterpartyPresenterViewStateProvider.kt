/*
 * Supplies the presenter's view state: each getViewState call returns a new
 * CounterPartyCheckViewState.
 */
package com.qualeto.android.feature.counterparty.check

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckCounterpartyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CounterPartyCheckViewState()
    }
}
