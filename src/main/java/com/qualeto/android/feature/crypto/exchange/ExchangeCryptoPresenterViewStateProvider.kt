/*
 * Gives Moxy a new ExchangeViewState to back ExchangeCryptoPresenter's viewState.
 */
package com.qualeto.android.feature.crypto.exchange

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExchangeCryptoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExchangeViewState()
    }
}
