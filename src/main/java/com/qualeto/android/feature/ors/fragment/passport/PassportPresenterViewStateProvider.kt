package com.qualeto.android.feature.ors.fragment.passport

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `PassportPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the PassportViewState that Moxy uses to buffer view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PassportViewState()
    }
}
