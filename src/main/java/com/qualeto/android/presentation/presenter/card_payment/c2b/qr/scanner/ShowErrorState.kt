/*
 * Renders an error in the scanner's QR info area, and does nothing when viewState is null.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showErrorState(e: Error) {
    viewState?.showQrInfo(
        C2BQrInfo(
            error = e,
        ),
    )
}
