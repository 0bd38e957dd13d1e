package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.crypto.CyneNixData

class CollectServices(
    private val presenter: WalletPresenter,
) {

    suspend operator fun invoke() {
        // A null value skips the update entirely and leaves the view state unchanged.
        presenter.currencyDataLoader.value()?.let { data ->
            AppUtils.withMainContext { ServicesDataUpdater(presenter, data)() }
        }
    }

    /**
     * Holds the snapshot, so the main-context block needs no further loader reads.
     */
    private class ServicesDataUpdater(
        private val presenter: WalletPresenter,
        private val data: CyneNixData,
    ) {
        /**
         * All four setters read from the same CyneNixData snapshot taken when this updater
         * was built.
         */
        suspend operator fun invoke() {
            val viewState = presenter.viewState
            viewState.setRefreshing(data.buyEnabled)
            viewState.setButtonsEnabled(data.sellEnabled)
            viewState.setEmptyVisible(data.transferEnabled)
            viewState.showAddress(data.restrictionsDescription)
        }
    }
}
