/*
 * Moxy provider that gives ActivationPresenter a new ActivationViewState each time one is
 * requested.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ActivationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ActivationViewState()
    }
}
