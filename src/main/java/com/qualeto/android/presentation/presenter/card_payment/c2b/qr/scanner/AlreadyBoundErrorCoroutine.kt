/*
 * Shows the QR info with an AlreadyBound error built from the scanned Sbp content.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import kotlinx.coroutines.CoroutineScope
import util.Hex

// Shows the QR info with an already-bound error carrying the scanned QR.
suspend fun CoroutineScope.AlreadyBoundErrorCoroutine(
    presenter: QrScannerPresenter,
    content: ParseBarcode.Sbp.SbpContent,
): Any? {
    // Without a view, nothing is shown and null is returned.
    val viewState = presenter.viewState ?: return null
    // A null qr skips Hex.fromQr, so the error carries null.
    viewState.showQrInfo(
        C2BQrInfo(
            error = Error.AlreadyBound(content.qr?.let(Hex::fromQr))
        )
    )
    return Unit
}
