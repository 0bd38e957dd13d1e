package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils
import app.crypto.result.Result

class CryptoEvents(private val presenter: WalletPresenter) {

    suspend operator fun invoke() {
        val result = presenter.currencyRepository.loadDetail()
        // Only a failed load changes anything: the error is handled first, then the fade is shown.
        // Success leaves the view untouched.
        if (result !is Result.Success) {
            presenter.handleError(result)
            AppUtils.withMainContext { CryptoEventsLoadingUpdater(presenter)() }
        }
    }

    private class CryptoEventsLoadingUpdater(
        private val presenter: WalletPresenter,
    ) {
        suspend operator fun invoke() {
            presenter.viewState.setFadeVisible(true)
        }
    }
}
