/*
 * Supplies Moxy a new CryptoBuyingViewState each time getViewState is called.
 */
package com.qualeto.android.feature.crypto.buying

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BuyingCryptoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CryptoBuyingViewState()
}
