/*
 * Presents an error in a bottom sheet through AccountAbsentAction rather than the pop-up action,
 * inside a C2BQrInfo that holds only the error.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import app.payment.navigation.AccountAbsentAction
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showErrorCommandAlt(e: Error) {
    val qrInfo = C2BQrInfo(
        error = e,
    )
    viewState.showBottomSheet(
        AccountAbsentAction(
            info = qrInfo
        )
    )
}
