/*
 * Supplies Moxy with a new TransferViewState each time the presenter's view state is requested.
 */
package com.qualeto.android.feature.crypto.transfer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `TransferCryptoPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TransferViewState()
}
