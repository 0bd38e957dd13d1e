/*
 * Supplies RateTheManagerPresenter's Moxy view state, returning a new OfficeFragmentViewState on
 * each call.
 */
package com.qualeto.android.feature.family.office.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("unused")
class `RateTheManagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OfficeFragmentViewState()
    }
}
