/*
 * Gives Moxy a new OperationsViewState for this presenter on every getViewState call.
 */
package com.qualeto.android.feature.crypto.wallet.main.operations

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CryptoOperationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = OperationsViewState()
}
