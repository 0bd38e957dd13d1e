package com.qualeto.android.presentation.presenter.home.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.qualeto.android.presentation.view.home.search.SearchViewState

/**
 * Supplies Moxy with SearchViewState, the view state of SearchPresenter.
 */
class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
