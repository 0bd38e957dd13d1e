package com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ActivatePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new ActivationPreviewViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ActivationPreviewViewState()
    }
}
