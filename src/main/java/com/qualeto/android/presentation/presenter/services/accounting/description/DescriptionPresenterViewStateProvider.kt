/*
 * Gives Moxy a new DescriptionViewState each time DescriptionPresenter asks for a view state.
 */
package com.qualeto.android.presentation.presenter.services.accounting.description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DescriptionViewState()
}
