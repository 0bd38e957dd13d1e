/*
 * Shows a scanner error inline as QR info, but only when the account type is CARD or RKO.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showAccountTypeError(type: AccountType?, e: Error) {
    when (type) {
        AccountType.CARD,
        AccountType.RKO,
        -> {
            viewState?.showQrInfo(
                C2BQrInfo(
                    error = e,
                )
            )
        }

        else -> {}
    }
}
