/*
 * Turns a successful C2B info result into an AlreadyBound error, so the presenter opens
 * pay-with-QR showing that error instead of a QR.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import app.crypto.result.Result
import util.Hex

class C2bInfoBoundHandler(
    private val presenter: InactiveCashLinkPresenter,
    private val result: Result<Pair<C2bInfoResultCode, C2bInfo>>,
) {
    suspend operator fun invoke() {
        // Only Result.Success2 is expected here, and the result code is ignored. Hex.fromQr runs
        // only for a non-null qr; otherwise AlreadyBound gets null.
        val (_, binding) = (result as Result.Success2).data
        presenter.openPayWithQr(
            C2BQrInfo(
                error = Error.AlreadyBound(
                    binding.qr?.let { Hex.fromQr(it) },
                )
            )
        )
    }
}
