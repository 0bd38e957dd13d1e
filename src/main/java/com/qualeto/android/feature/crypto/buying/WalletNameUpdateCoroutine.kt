/*
 * Shows the wallet's own name with the notification's overall balance, formatted to eight
 * fractional digits. An empty string is shown when formatting yields null.
 */
package com.qualeto.android.feature.crypto.buying

import app.format.AppHelper
import app.crypto.model.CryptoWalletInfo
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

internal suspend fun walletNameUpdate(
    presenter: BuyingCryptoPresenter,
    notification: CryptoWalletInfo,
    wallet: InternalWallet,
) {
    presenter.viewState.showAddress(
        wallet.walletName,
        AppHelper.formatAmount(
            amount = notification.overallBalance,
            fractionDigits = 8,
        ) ?: "",
    )
}
