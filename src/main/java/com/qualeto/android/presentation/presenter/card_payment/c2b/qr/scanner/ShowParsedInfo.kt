/*
 * Sends the qr value of parsed SBP content to the view as a C2BQrInfo with no error, and skips
 * this when viewState is null.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showParsedInfo(parsedQr: ParseBarcode.Sbp.SbpContent) {
    viewState?.showQrInfo(
        C2BQrInfo(
            qr = parsedQr.qr,
        )
    )
}
