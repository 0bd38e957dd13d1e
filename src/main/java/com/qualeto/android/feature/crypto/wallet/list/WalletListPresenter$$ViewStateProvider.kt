/*
 * Gives Moxy a new WalletListViewState for the wallet list presenter; that view state records
 * WalletListView commands and replays them to views that attach later.
 */
package com.qualeto.android.feature.crypto.wallet.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/* ------------------------------------------------------------------------
ViewState Provider
------------------------------------------------------------------------ */

open class `WalletListPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WalletListViewState()
}
