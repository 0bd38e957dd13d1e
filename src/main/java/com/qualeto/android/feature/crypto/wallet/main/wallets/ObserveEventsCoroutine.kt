/*
 * Collects the event flow from the presenter's wallet repository and shows each emitted batch on
 * the main thread as a new ArrayList.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils

/**
 * Coroutine for observing events
 */
class ObserveEventsCoroutine(
    private val presenter: WalletPresenter
) {
    suspend fun execute() {
        presenter.walletRepository.invoke().collect { events ->
            AppUtils.withMainContext {
                presenter.viewState.showEvents(ArrayList(events))
            }
        }
    }
}
