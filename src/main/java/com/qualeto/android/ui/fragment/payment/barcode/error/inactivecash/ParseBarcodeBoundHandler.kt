/*
 * Works like the C2B bound handler but starts from parsed SBP barcode content. The presenter opens
 * pay-with-QR with an AlreadyBound error built from the content's QR.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import util.Hex

class ParseBarcodeBoundHandler(
    private val presenter: InactiveCashLinkPresenter,
    private val content: ParseBarcode.Sbp.SbpContent,
) {
    /**
     * When content.qr is null, Hex.fromQr is skipped and AlreadyBound receives null.
     */
    suspend operator fun invoke() {
        presenter.openPayWithQr(
            C2BQrInfo(
                error = Error.AlreadyBound(
                    content.qr?.let { Hex.fromQr(it) },
                )
            )
        )
    }
}
