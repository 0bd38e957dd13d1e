/*
 * Gives Moxy a new HomeFragmentViewState whenever the presenter's view state is requested.
 */
package com.qualeto.android.feature.home.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return HomeFragmentViewState()
    }
}
