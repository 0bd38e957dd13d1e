/*
 * Gives Moxy an AddressViewState as the view state for WalletAddressPresenter.
 */
package com.qualeto.android.feature.crypto.buying.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WalletAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddressViewState()
    }
}
