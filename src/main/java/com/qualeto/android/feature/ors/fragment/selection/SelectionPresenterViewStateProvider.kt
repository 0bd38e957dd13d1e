package com.qualeto.android.feature.ors.fragment.selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `SelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Every call returns a fresh view state for the presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        SelectionFragmentViewState()
}
