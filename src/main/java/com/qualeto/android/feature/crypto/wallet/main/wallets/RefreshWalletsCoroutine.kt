package com.qualeto.android.feature.crypto.wallet.main.wallets

import kotlinx.coroutines.CoroutineScope

// Reloads the wallets; the progress is shown only while no currency is selected yet.
class RefreshWalletsCoroutine(private val presenter: WalletPresenter) : suspend (CoroutineScope) -> Unit {
    /**
     * No currency is passed, so loadWallets gets null whatever is selected.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        WalletPresenter.loadWallets(presenter, refresh = presenter.selectedCurrency == null)
    }
}
