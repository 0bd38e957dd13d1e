package com.qualeto.android.feature.crypto.wallet.main.wallets

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.model.Header
import app.crypto.result.Result

class GetHeader(private val presenter: WalletPresenter) {

    suspend operator fun invoke() {
        val result = presenter.walletSettings.loadWallet()
        // Every path ends in exactly one showCrypto call: either the loaded header or null.
        if (result is Result.Success) {
            z_2.o { HeaderUpdater(presenter, result.data)() }
        } else {
            // The error is reported before the header is cleared, so stale header data is not left
            // on screen.
            presenter.handleServerError(result, null)
            z_2.o { HeaderClearer(presenter)() }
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

    private class HeaderClearer(private val presenter: WalletPresenter) {
        suspend operator fun invoke() {
            presenter.viewState.showCrypto(null)
        }
    }
}
