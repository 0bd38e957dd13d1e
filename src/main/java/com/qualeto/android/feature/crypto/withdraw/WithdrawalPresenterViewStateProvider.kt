/*
 * Gives Moxy the view state for WithdrawalPresenter, and each call creates a new
 * WithdrawViewState.
 */
package com.qualeto.android.feature.crypto.withdraw

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `WithdrawalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return WithdrawViewState()
    }
}
