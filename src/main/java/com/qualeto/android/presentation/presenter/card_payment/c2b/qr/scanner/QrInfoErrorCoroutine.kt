/*
 * Shows the attached view QR info built only from the scanned content's qr.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import kotlinx.coroutines.CoroutineScope

// Shows the QR info for the scanned QR.
suspend fun CoroutineScope.QrInfoErrorCoroutine(
    presenter: QrScannerPresenter,
    content: ParseBarcode.Sbp.SbpContent,
): Any? {
    // Returns null when no view is attached and Unit otherwise.
    val viewState = presenter.viewState ?: return null
    viewState.showQrInfo(C2BQrInfo(content.qr))
    return Unit
}
