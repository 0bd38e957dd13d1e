/*
 * Supplies Moxy with the view state for RootPresenter, building a new RootViewState on each call.
 */
package com.qualeto.android.presentation.presenter.root

import com.qualeto.android.presentation.view.root.RootViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RootPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RootViewState()
    }
}
