/*
 * Suspending action that shows an info dialog on the presenter's view state. The dialog's title
 * and message come from an unsupported-error result.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import kotlinx.coroutines.CoroutineScope
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.ApiError

class ShowUnsupportedError(
    private val presenter: InactiveCashLinkPresenter,
    private val errorState: ApiError
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewState = presenter.viewState
        // With no view state attached, the cast is skipped and nothing is shown.
        if (viewState != null) {
            // errorState must really be an Error.Unsupported; any other ApiError makes this cast
            // throw ClassCastException.
            val unsupported = errorState as Error.Unsupported
            viewState.showInfoDialog(
                positiveButtonText = 2132019461,
                title = unsupported.title,
                messageText = unsupported.message
            )
        }
    }
}
