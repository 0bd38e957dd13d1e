/*
 * Presents an error in an AccountAbsentPopUpAction bottom sheet, packing it into a C2BQrInfo whose
 * remaining fields keep their defaults.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import app.payment.navigation.AccountAbsentPopUpAction
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showErrorCommandRetry(e: Error) {
    val qrInfo = C2BQrInfo(
        error = e,
    )
    viewState.showBottomSheet(
        AccountAbsentPopUpAction(
            info = qrInfo
        )
    )
}
