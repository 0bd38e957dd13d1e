/*
 * Suspending action that shows a fixed info dialog built from string resource ids on the
 * presenter's view state.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import kotlinx.coroutines.CoroutineScope

class ShowErrorDialog(
    private val presenter: InactiveCashLinkPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewState = presenter.viewState
        // With no view state attached, nothing is shown and the call just returns.
        if (viewState != null) {
            viewState.showInfoDialog(titleRes = 2132018075, messageRes = 2132018074, positiveButtonText = 2132019461)
        }
    }
}
