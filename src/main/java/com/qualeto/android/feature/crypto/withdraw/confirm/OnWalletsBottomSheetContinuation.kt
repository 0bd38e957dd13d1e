/*
 * Turns fetched wallets into picker items inside the main context and shows them with the network
 * list.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

import app.crypto.model.WalletOnCurrency

public suspend fun ConfirmWithdrawalPresenter.showWalletsWithNetworks(walletsWithNetworks:
    Pair<List<WalletOnCurrency>, List<Network>>): Unit {
  AppUtils.withMainContext {
    // Each wallet maps one-to-one, in order, onto an InternalWallet, copying id, name, currency,
    // icon, networks and balance; the networks list passes through unchanged.
    val sourceWallets = ArrayList<InternalWallet>()
    for (x: WalletOnCurrency in walletsWithNetworks.first) {
      sourceWallets.add(InternalWallet(walletId = x.walletId, walletName = x.name, currency = x.currency, icon =
          x.iconUrl, networks = x.networks, balance = x.balance))
    }
    viewState.showWalletsBottomSheet(sourceWallets, walletsWithNetworks.second)
  }
}
