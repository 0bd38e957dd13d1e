/*
 * Gives Moxy a new BlockingViewState whenever this presenter's view state is requested.
 */
package com.qualeto.android.feature.home.fragment.blocking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImsiRestrictionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BlockingViewState()
    }
}
