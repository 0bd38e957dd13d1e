/*
 * Suspending action that wraps the stored Error in a C2BQrInfo and shows it as a bottom sheet on
 * the presenter's view state.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import kotlinx.coroutines.CoroutineScope
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import app.payment.navigation.AccountAbsentPopUpAction

class ForwardC2bInfoCommand(
    private val presenter: InactiveCashLinkPresenter,
    private val error: Error
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewState = presenter.viewState
        val info = C2BQrInfo(error = error)
        // The scope argument is not used, so this runs in whatever context invokes the action.
        viewState.showBottomSheet(AccountAbsentPopUpAction(info))
    }
}
