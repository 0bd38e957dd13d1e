package com.qualeto.android.feature.ors.fragment.meeting.city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by name; each call returns a new CityViewState.
 */
open class `SearchCityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CityViewState()
    }
}
