package com.qualeto.android.feature.crypto.wallet.main.wallets

import com.google.android.gms.internal.mlkit_common.z_2

/**
 * Coroutine for observing events
 */
class ObserveEventsCoroutine(
    private val presenter: WalletPresenter
) {
    suspend fun execute() {
        presenter.walletRepository.invoke().collect { events ->
            z_2.o {
                // Each emission is copied into a new list before it reaches the view.
                presenter.viewState.showEvents(ArrayList(events))
            }
        }
    }
}
