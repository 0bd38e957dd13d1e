package com.qualeto.android.feature.crypto.wallet.main.wallets

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new WalletsViewState, which holds view commands while no view is attached.
 */
class `WalletPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WalletsViewState()
}
