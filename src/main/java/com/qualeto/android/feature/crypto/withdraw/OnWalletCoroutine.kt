/*
 * Opens the withdrawal wallet sheet. It uses the presenter's cached pair when present and
 * otherwise fetches it by coin code in WITHDRAW mode.
 */
package com.qualeto.android.feature.crypto.withdraw

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Mode

// Shows the wallet selection; the wallets and networks of the coin are loaded only once.
internal suspend fun WithdrawalPresenter.onWalletCoroutine() {
 // A local copy lets the null check smart-cast.
 val existing = coinsAndNetworks
 if (existing != null) {
  AppUtils.withMainContext {
           
           onWalletsBottomSheetCoroutine(existing)
           
        }
  return
 }
 // A null result does nothing, and only a success is cached, so a failed load is retried on the
 // next call.
 val value = callback.transfer(args.coin.code, Mode.WITHDRAW)
 if (value != null) {
  when (value) {
   is Result.Success -> {
    coinsAndNetworks = value.data
    AppUtils.withMainContext {
           
           onWalletsBottomSheetCoroutine(value.data)
           
        }
   }

   else -> {
    handleServerError(value, null)
   }
  }
 }
}
