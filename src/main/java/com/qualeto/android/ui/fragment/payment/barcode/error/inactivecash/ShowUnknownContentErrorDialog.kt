/*
 * Shows an info dialog with the title and message of an UnknownContent error and a fixed button
 * text resource.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.ApiError

class ShowUnknownContentErrorDialog(
    private val presenter: InactiveCashLinkPresenter,
    private val error: ApiError,
) {
    suspend operator fun invoke() {
        // Nothing is shown while viewState is null. The ApiError passed in must be
        // Error.UnknownContent for the cast to succeed.
        presenter.viewState?.let { viewState ->
            val unknownContent = error as Error.UnknownContent
            viewState.showInfoDialog(
                positiveButtonText = 2132019461,
                title = unknownContent.title,
                messageText = unknownContent.message
            )
        }
    }
}
