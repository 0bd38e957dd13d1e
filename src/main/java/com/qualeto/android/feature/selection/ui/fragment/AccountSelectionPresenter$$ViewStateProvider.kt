/*
 * Supplies a new SelectionViewState each time Moxy asks this provider for a view state.
 */
package com.qualeto.android.feature.selection.ui.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AccountSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelectionViewState()
}
