/*
 * Opens pay-with-QR with the QR from parsed SBP barcode content. It is passed as is, even when
 * null, and no error is set.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

class ParseBarcodeSuccessHandler(
    private val presenter: InactiveCashLinkPresenter,
    private val content: ParseBarcode.Sbp.SbpContent,
) {
    suspend operator fun invoke() {
        presenter.openPayWithQr(
            C2BQrInfo(qr = content.qr)
        )
    }
}
