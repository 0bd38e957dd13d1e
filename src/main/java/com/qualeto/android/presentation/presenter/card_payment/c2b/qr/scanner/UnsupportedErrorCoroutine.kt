/*
 * Shows a closable info dialog with the title and message of an Unsupported error.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.ApiError

// Shows the dialog for an unsupported QR code.
suspend fun CoroutineScope.UnsupportedErrorCoroutine(
    presenter: QrScannerPresenter,
    error: ApiError,
): Any? {
    // The view is checked first, so without a view the cast below is never reached and null is
    // returned.
    val viewState = presenter.viewState ?: return null
    // The error must be Error.Unsupported; any other ApiError makes this cast throw.
    val unsupported = error as Error.Unsupported
    // Closing the dialog calls the presenter's back handler.
    viewState.showInfoDialog(
        title = unsupported.title,
        messageText = unsupported.message,
        positiveButtonText = R.string.common_close,
        positiveButtonAction = presenter::onBackClicked
    )
    return Unit
}
