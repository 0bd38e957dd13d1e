/*
 * Collects the flow from tracker.value.getTitle() into a WalletNotificationCollector bound to this
 * presenter, suspending while collection runs.
 */
package com.qualeto.android.feature.crypto.exchange

suspend fun ExchangeCryptoPresenter.observeWssWalletNotification() {
    tracker.value.getTitle().let {
        it.collect(collector = WalletNotificationCollector(this))
    }
}
