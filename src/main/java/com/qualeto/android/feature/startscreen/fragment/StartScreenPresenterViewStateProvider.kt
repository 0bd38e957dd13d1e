/*
 * Gives Moxy a new StartScreenViewState each time a view state is requested for
 * StartScreenPresenter.
 */
package com.qualeto.android.feature.startscreen.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `StartScreenPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = StartScreenViewState()
}
