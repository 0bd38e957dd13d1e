/*
 * Shows an info dialog built from the error, with a retry-labelled button that calls
 * onBackClicked.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error

suspend fun QrScannerPresenter.showErrorDialog(e: Error) {
    // The cast requires e to be Error.InvalidProps, and any other subtype throws
    // ClassCastException before the dialog opens.
    viewState?.showInfoDialog(
        positiveButtonText = R.string.common_retry,
        title = (e as Error.InvalidProps).title,
        messageText = e.message,
        positiveButtonAction = {
            onBackClicked()
        }
    )
}
