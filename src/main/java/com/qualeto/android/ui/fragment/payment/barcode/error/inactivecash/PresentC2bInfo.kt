/*
 * Suspending action that wraps the stored Error in a C2BQrInfo and passes it to the presenter's
 * openPayWithQr.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import kotlinx.coroutines.CoroutineScope
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo

class PresentC2bInfo(
    private val presenter: InactiveCashLinkPresenter,
    private val error: Error
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = C2BQrInfo(error = error)
        // What screen opens next is decided by the presenter, not by this action.
        presenter.openPayWithQr(info)
    }
}
