package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import kotlinx.coroutines.CoroutineScope

// Hides the loading state of the view, if one is attached.
suspend fun CoroutineScope.HideLoadingCoroutine(
    presenter: QrScannerPresenter,
): Any? {
    val viewState = presenter.viewState
    viewState?.setLoading(false)
    // Returns Unit even when no view is attached, unlike the other handlers here, which return
    // null.
    return Unit
}
