/*
 * Gives Moxy a NetworkViewState, which records and replays view commands for this presenter.
 */
package com.qualeto.android.feature.crypto.buying.network

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NetworkSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return NetworkViewState()
    }
}
