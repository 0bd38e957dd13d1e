/*
 * Supplies Moxy with the view state of LinkUnavailablePresenter; each call to getViewState
 * constructs a separate LinkUnavailableViewState, so calls share no instance.
 */
package com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable

import com.qualeto.android.presentation.view.auth.recovery.link_unavailable.LinkUnavailableViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LinkUnavailablePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LinkUnavailableViewState()
    }
}
