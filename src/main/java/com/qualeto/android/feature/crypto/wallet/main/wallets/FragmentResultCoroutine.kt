/*
 * Loads one currency's wallet detail, then on success reloads the wallets for it on the main
 * context; a failed result goes to handleServerError instead.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils
import app.crypto.result.Result

suspend fun WalletPresenter.fragmentResultCoroutine(
    currency: String
) {
    val result = walletInteractor.loadWalletDetail(currency)
    if (result is Result.Success) {
        AppUtils.withMainContext {
            loadWallets(currency)
        }
    } else {
        handleServerError(result, null)
    }
}
