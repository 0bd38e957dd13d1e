package com.qualeto.android.presentation.presenter.services.accounting.activation.application.success

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AccountingActivationSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new ActivationSuccessViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ActivationSuccessViewState()
    }
}
