/*
 * Gives Moxy the view-state object for DontServePresenter; every getViewState call builds a new
 * ActivationViewState.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DontServePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ActivationViewState()
}
