/*
 * Presents an error in an AccountAbsentPopUpAction bottom sheet, wrapped in a C2BQrInfo that
 * carries only that error.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import app.payment.navigation.AccountAbsentPopUpAction
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

suspend fun QrScannerPresenter.showErrorCommand(e: Error) {
    // All other C2BQrInfo fields keep their default values.
    val qrInfo = C2BQrInfo(
        error = e,
    )
    viewState.showBottomSheet(
        AccountAbsentPopUpAction(
            info = qrInfo
        )
    )
}
