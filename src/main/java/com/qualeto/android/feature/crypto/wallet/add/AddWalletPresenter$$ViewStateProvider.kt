/*
 * Supplies Moxy with a newly built AddWalletViewState each time a view state is requested.
 */
package com.qualeto.android.feature.crypto.wallet.add

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddWalletPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddWalletViewState()
}
