package com.qualeto.android.feature.crypto.withdraw.external

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by its name: the outside wallet's withdrawal screen's view state.
 */
class `ExternalWalletWithdrawalPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return WithdrawExternalViewState()
    }
}
