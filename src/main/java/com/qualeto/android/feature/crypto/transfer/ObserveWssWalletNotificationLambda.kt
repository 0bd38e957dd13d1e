/*
 * Collects the wallet notification stream; for an update about the presenter's selected wallet
 * while the notification code matches the current coin, it stores the new balance on the presenter
 * and redraws transfer details on the main thread.
 */
package com.qualeto.android.feature.crypto.transfer

import app.crypto.model.CryptoWalletInfo
import app.util.AppUtils

internal class ObserveWssWalletNotificationLambda(private val presenter: TransferCryptoPresenter) {
	suspend operator fun invoke() {
		presenter.walletNotificationWsService.getTitle().collect { (map, code) ->
			// Only notifications for the selected wallet of the current coin are relevant
			val wallet: CryptoWalletInfo =
				map.find {
					it.walletId == presenter.selectedWallet?.walletId &&
							code == presenter.args.coin.code
				} ?: return@collect
			val selected =
				presenter.selectedWallet ?: return@collect
			presenter.selectedWallet =
				selected.copy(
					balance = wallet.overallBalance.value ?: 0.0,
				)
			AppUtils.withMainContext {
				WssWalletNotificationViewLambda(
					presenter,
					wallet,
					selected,
				)()
			}
		}
	}
}
