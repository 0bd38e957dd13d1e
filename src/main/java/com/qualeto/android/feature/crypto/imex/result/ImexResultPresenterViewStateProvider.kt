package com.qualeto.android.feature.crypto.imex.result

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the presenter's view state; each call returns a new ResultViewState.
 */
class `ImexResultPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ResultViewState()
}
