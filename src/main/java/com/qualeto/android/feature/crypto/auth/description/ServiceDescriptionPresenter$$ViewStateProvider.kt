/*
 * Gives Moxy the view state for ServiceDescriptionPresenter: each getViewState call returns a new
 * DescriptionViewState.
 */
package com.qualeto.android.feature.crypto.auth.description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServiceDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView?>? {
        return DescriptionViewState()
    }
}
