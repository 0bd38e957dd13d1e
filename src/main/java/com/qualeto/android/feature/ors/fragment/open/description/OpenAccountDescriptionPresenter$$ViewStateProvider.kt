/*
 * Gives Moxy a new DescriptionViewState on each getViewState call, to serve as the presenter's
 * viewState.
 */
package com.qualeto.android.feature.ors.fragment.open.description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Поставщик [MvpViewState] для [OpenAccountDescriptionPresenter]
 */
class `OpenAccountDescriptionPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DescriptionViewState()
}
