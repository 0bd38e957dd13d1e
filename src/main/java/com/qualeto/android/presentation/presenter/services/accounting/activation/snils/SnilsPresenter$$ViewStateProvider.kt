package com.qualeto.android.presentation.presenter.services.accounting.activation.snils

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SnilsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new SnilsActivationViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SnilsActivationViewState()
    }
}
