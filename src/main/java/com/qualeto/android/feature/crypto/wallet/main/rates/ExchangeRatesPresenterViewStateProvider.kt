/*
 * Hands Moxy a new RatesViewState whenever it asks for this presenter's view state.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExchangeRatesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RatesViewState()
}
