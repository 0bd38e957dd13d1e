package com.qualeto.android.feature.crypto.wallet.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name, so the name must stay as is.
open class `WalletMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new WalletMainViewState, so no command queue is shared between
     * providers.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        WalletMainViewState()
}
