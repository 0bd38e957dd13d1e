package com.qualeto.android.feature.home.fragment.deposit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with PendingDepositViewState, the view state of PendingDepositPresenter.
 */
class `PendingDepositPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PendingDepositViewState()
    }
}
