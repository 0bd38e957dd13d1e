package com.qualeto.android.presentation.presenter.profile.sbp_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
internal class `SbpSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new SbpSettingsViewState, which keeps commands for views that reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SbpSettingsViewState()
}
