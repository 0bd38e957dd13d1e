package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Tells Moxy to use DocumentController (the OperationView state) for this presenter's view state.
 */
open class `CryptoOperationPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DocumentController()
    }
}
