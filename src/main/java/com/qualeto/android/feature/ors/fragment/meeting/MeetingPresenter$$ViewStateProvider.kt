/*
 * Moxy view-state provider that builds a new MeetingViewState on each getViewState call.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeetingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MeetingViewState()
    }
}
