package com.qualeto.android.presentation.presenter.services.loans

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ApplicationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new LoansViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return LoansViewState()
    }
}
