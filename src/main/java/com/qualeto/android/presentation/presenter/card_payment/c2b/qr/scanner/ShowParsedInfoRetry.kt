/*
 * Shows parsed SBP QR content by forwarding only its qr field inside a C2BQrInfo, and is skipped
 * if viewState is null.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showParsedInfoRetry(parsedQr: ParseBarcode.Sbp.SbpContent) {
    viewState?.showQrInfo(
        C2BQrInfo(
            qr = parsedQr.qr,
        )
    )
}
