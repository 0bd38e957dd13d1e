/*
 * Decides how to show a scan error from the first detected barcode. If that barcode carries a URL,
 * its url string goes to the view as the scan error and the scan finishes. Otherwise, the error is
 * shown in a dialog that is closed through the presenter's back handler.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.R
import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.C2bQrScannerView
import com.qualeto.core.data.entity.network.base.Error
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.ApiError

// With a URL in the first entry its label goes to the view and the scan finishes;
// otherwise the unknown-content dialog is shown.
suspend fun CoroutineScope.UrlErrorCoroutine(
    bounds: List<Barcode>,
    presenter: QrScannerPresenter,
    error: ApiError,
): Any? {
    val url = bounds.firstOrNull()?.url
    if (url != null) {
        // A null url string skips showScanError but still finishes the scan. The cast requires a
        // C2bQrScannerView.
        bounds.firstOrNull()?.url?.url?.let { label ->
            (presenter.viewState as C2bQrScannerView).showScanError(label)
        }
        val viewState = presenter.viewState ?: return null
        viewState.onScanFinished()
    } else {
        val viewState = presenter.viewState ?: return null
        // Only this branch needs the error to be Error.UnknownContent; when a URL is present, the
        // error is ignored.
        val content = error as Error.UnknownContent
        viewState.showInfoDialog(
            title = content.title,
            messageText = content.message,
            positiveButtonText = R.string.common_close,
            positiveButtonAction = presenter::onBackClicked
        )
    }
    return Unit
}
