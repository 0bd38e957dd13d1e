package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils
import app.crypto.model.Header
import app.crypto.result.Result

class GetHeader(private val presenter: WalletPresenter) {

    suspend operator fun invoke() {
        val result = presenter.walletSettings.loadWallet()
        if (result is Result.Success) {
            AppUtils.withMainContext { HeaderUpdater(presenter, result.data)() }
        } else {
            // Runs in the caller's context, before the switch to the main context that clears the
            // header.
            presenter.handleServerError(result, null)
            AppUtils.withMainContext { HeaderClearer(presenter)() }
        }
    }

    private class HeaderUpdater(
        private val presenter: WalletPresenter,
        private val header: Header,
    ) {
        suspend operator fun invoke() {
            presenter.viewState.showCrypto(header)
        }
    }

    /**
     * Passing null to showCrypto is how the header display is emptied.
     */
    private class HeaderClearer(private val presenter: WalletPresenter) {
        suspend operator fun invoke() {
            presenter.viewState.showCrypto(null)
        }
    }
}
