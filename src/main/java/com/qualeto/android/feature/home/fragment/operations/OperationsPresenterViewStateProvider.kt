package com.qualeto.android.feature.home.fragment.operations

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with OperationsViewState, the view state of OperationsPresenter.
 */
class `OperationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OperationsViewState()
    }
}
