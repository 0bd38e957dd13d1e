/*
 * Listens to the wallets feed and finds the presenter's selected wallet in each batch. This only
 * happens when the batch is for the selected coin and that wallet is local. It then shows the
 * wallet's name and its new balance on the main context through walletNameUpdate.
 */
package com.qualeto.android.feature.crypto.buying

import app.contract.TitleProvider
import app.crypto.model.CryptoWalletInfo
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.WalletType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the WebSocket wallets feed (serviceLazy, the TitleProvider) for the chosen wallet.
 */
internal suspend fun observeWssWallet(presenter: BuyingCryptoPresenter) {
    presenter.serviceLazy.value.getTitle().collect(WssWalletCollector(presenter))
}

class WssWalletCollector(private val presenter: BuyingCryptoPresenter) :
    FlowCollector<Pair<List<CryptoWalletInfo>, String>> {

    override suspend fun emit(value: Pair<List<CryptoWalletInfo>, String>) {
        val (wallets, coinCode) = value
        // Only the selected local wallet for the selected coin is refreshed.
        val notification = wallets.firstNotNullOfOrNull { item ->
            item.takeIf {
                // The coin and type checks do not depend on the item, so if either fails, no item
                // matches and the whole batch is dropped.
                item.walletId == presenter.walletParams.wallet?.walletId &&
                    coinCode == presenter.walletParams.coin.code &&
                    presenter.walletParams.wallet?.type == WalletType.LOCAL
            }
        } ?: return

        // A match needs a non-null LOCAL wallet, so this only narrows the type for the call below.
        val wallet = presenter.walletParams.wallet ?: return
        AppUtils.withMainContext {
            walletNameUpdate(presenter, notification, wallet)
        }
    }
}
