/*
 * Gives Moxy the view state for LimitsPresenter; each call returns a new LimitsViewState.
 */
package com.qualeto.android.feature.crypto.limits

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `LimitsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return LimitsViewState()
    }
}
