/*
 * Loads the wallets for a transfer of the chosen coin and mode, then either opens the transfer
 * bottom sheet with the first wallet as source or clears loading and hands the failure to
 * handleServerError.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import app.util.AppUtils
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import app.crypto.result.Result

internal suspend fun ConfirmOperationPresenter.loadWallets() {
    // A null result ends the function at once, with no view update.
    val res = operationInteractor.transfer(coin = args.coin.code, mode = args.mode) ?: return
    when (res) {
        is Result.Success -> AppUtils.withMainContext {
            viewState.setLoading(false)
            val data = res.data
            // The first loaded wallet becomes the source wallet of the transfer
            val firstWallet: InternalWallet? = data.first.firstOrNull()?.let {
                InternalWallet(
                    it.walletId,
                    it.name,
                    it.currency,
                    it.iconUrl,
                    it.networks,
                    it.balance
                )
            }
            // selectedNetwork must already be set, because the !! throws if it is null.
            viewState.showBottomSheet(
                ToTransferCrypto(
                    coin = args.coin,
                    network = selectedNetwork!!,
                    srcWallet = firstWallet,
                    dstWallet = selectedWallet,
                    dstExternalWallet = args.externalWallet,
                )
            )
        }

        else -> {
            AppUtils.withMainContext {
                viewState.setLoading(false)
            }
            handleServerError(res, null)
        }
    }
}
