package com.qualeto.android.feature.ors.fragment.meeting.date

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by name; each call returns a new MeetingDateViewState.
 */
open class `AppointmentDatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MeetingDateViewState()
    }
}
