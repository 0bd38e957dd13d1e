/*
 * Moxy locates this class by the presenter's name plus the $$ViewStateProvider suffix.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy a new InnSearchViewState for SearchCompanyByInnPresenter. */
class `SearchCompanyByInnPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = InnSearchViewState()
}
