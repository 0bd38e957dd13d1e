/*
 * Forwards an API error to the presenter as the error of a C2BQrInfo. The error must also be an
 * Error, since it is cast to that type.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import app.crypto.result.ApiError

class C2bInfoErrorHandler(
    private val presenter: InactiveCashLinkPresenter,
    private val error: ApiError,
) {
    suspend operator fun invoke() {
        presenter.openPayWithQr(
            C2BQrInfo(error = error as Error)
        )
    }
}
