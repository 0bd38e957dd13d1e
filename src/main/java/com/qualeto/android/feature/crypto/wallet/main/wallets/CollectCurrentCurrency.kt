/*
 * Watches the wallets data source's currency stream. On the main context, it refreshes the wallets
 * whenever an emitted currency differs from the presenter's selected one.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class CollectCurrentCurrency(
    private val presenter: WalletPresenter,
) {

    suspend operator fun invoke() {
        // Suspends until the flow completes, and each emission goes to the collector below.
        presenter.walletsDataSource.value().collect(CurrentCurrencyCollector(presenter))
    }

    private class CurrentCurrencyCollector(
        private val presenter: WalletPresenter,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Only react when the currency differs from the one already selected
            if (value != presenter.selectedCurrency) {
                AppUtils.withMainContext { RefreshWalletsCoroutine(presenter)(this) }
            }
        }
    }
}
