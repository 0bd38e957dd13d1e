/*
 * Gives Moxy a WalletOperationViewState as the view state for OperationViewerPresenter.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OperationViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WalletOperationViewState()
}
