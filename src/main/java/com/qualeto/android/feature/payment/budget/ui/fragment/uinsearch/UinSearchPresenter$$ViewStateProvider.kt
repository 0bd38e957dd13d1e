package com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a UinSearchViewState (the view state of UinSearchView) for this presenter.
 */
class `UinSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return UinSearchViewState()
    }
}
