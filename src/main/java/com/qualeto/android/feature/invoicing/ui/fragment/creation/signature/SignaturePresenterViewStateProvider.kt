package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name followed by "$$ViewStateProvider".
class `SignaturePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new SignatureViewState, so no view state is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SignatureViewState()
}
