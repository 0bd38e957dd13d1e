/*
 * Gives Moxy the presenter's view state, a new WithdrawConfirmViewState on each call.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConfirmWithdrawalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WithdrawConfirmViewState()
}
