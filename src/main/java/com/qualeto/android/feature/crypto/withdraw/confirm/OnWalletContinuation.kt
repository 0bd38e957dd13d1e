/*
 * Loads the wallets and networks for withdrawing the chosen coin and hands them to the wallet
 * picker, reusing an earlier successful result.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.crypto.Network

import app.crypto.model.WalletOnCurrency

import app.crypto.result.Result

public suspend fun ConfirmWithdrawalPresenter.onWalletCoroutine(): Unit {
  // The cache is written only on success, so a failed fetch is tried again on the next call.
  val localWalletsWithNetwork = this.walletsAndNetworks
  if (localWalletsWithNetwork != null) {
    showWalletsWithNetworks(localWalletsWithNetwork)
    return
  }
  val transferResponse = cryptoService.transfer(args.coin.code, Mode.WITHDRAW)
  // A null response ends the call with nothing shown and no error handled.
  if (transferResponse != null) {
    if (transferResponse is Result.Success<*>) {
      @Suppress("UNCHECKED_CAST")
      val walletsWithNetworks =
          transferResponse.data as Pair<List<WalletOnCurrency>, List<Network>>
      walletsAndNetworks = walletsWithNetworks
      showWalletsWithNetworks(walletsWithNetworks)
    } else {
      handleServerError(transferResponse, null)
    }
  }
}
