/*
 * Gives Moxy a new CoinViewState whenever the coin selection presenter needs its view state.
 */
package com.qualeto.android.feature.crypto.buying.coin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CoinSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CoinViewState()
}
