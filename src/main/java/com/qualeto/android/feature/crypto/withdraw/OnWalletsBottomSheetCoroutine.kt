/*
 * Maps each loaded wallet to an InternalWallet row, in order, and hands the list to the view. The
 * pair's network list is not used here.
 */
package com.qualeto.android.feature.crypto.withdraw

import app.crypto.model.WalletOnCurrency
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

// Shows the loaded wallets in the wallet selection bottom sheet.
internal suspend fun WithdrawalPresenter.onWalletsBottomSheetCoroutine(walletsAndNetworks: Pair<List<WalletOnCurrency>, List<Network>>) {
 val internalWallets = walletsAndNetworks.first.map { wallet ->
  InternalWallet(wallet.walletId, wallet.name, wallet.currency, wallet.iconUrl, wallet.networks, wallet.balance)
 }
 // An empty wallet list reaches the view as an empty list.
 viewState.showWallets(internalWallets)
}
