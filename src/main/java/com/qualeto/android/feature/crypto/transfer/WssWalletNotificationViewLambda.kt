/*
 * Pushes one wallet notification to the view: the selected wallet's name, plus the notification's
 * overall balance passed through AppHelper.formatAmount with 8 as its second argument, or an empty
 * string when formatting yields null.
 */
package com.qualeto.android.feature.crypto.transfer

import app.crypto.model.CryptoWalletInfo
import app.format.AppHelper
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

internal class WssWalletNotificationViewLambda(
	private val presenter: TransferCryptoPresenter,
	private val walletNotification: CryptoWalletInfo,
	private val wallet: InternalWallet,
) {
	operator fun invoke() {
		presenter.viewState
			.showTransferDetails(
				wallet.walletName, AppHelper.formatAmount(walletNotification.overallBalance, 8) ?: "",
			)
	}
}
