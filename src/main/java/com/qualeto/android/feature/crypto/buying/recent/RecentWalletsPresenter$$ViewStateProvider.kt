/*
 * Gives Moxy a new RecentBuyingViewState each time getViewState is called, to serve as this
 * presenter's view state.
 */
package com.qualeto.android.feature.crypto.buying.recent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RecentWalletsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RecentBuyingViewState()
    }
}
