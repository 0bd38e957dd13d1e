/*
 * Opens the pay-with-QR flow with the QR from a successful C2B info result. It sets no error,
 * unlike the bound handler.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.android.domain.entity.sbp.c2b.C2bInfo
import com.qualeto.android.domain.entity.sbp.c2b.C2bInfoResultCode
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import app.crypto.result.Result

class C2bInfoSuccessHandler(
    private val presenter: InactiveCashLinkPresenter,
    private val result: Result<Pair<C2bInfoResultCode, C2bInfo>>,
) {
    suspend operator fun invoke() {
        // Only the C2bInfo half of the pair is used, and a null qr is passed on unchanged.
        val (_, binding) = (result as Result.Success2).data
        presenter.openPayWithQr(
            C2BQrInfo(qr = binding.qr)
        )
    }
}
