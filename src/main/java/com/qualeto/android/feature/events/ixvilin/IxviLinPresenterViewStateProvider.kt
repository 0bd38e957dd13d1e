package com.qualeto.android.feature.events.ixvilin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
internal class `IxviLinPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a fresh view state on every call rather than a shared instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return IxviLinViewState()
    }
}
