package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner.QrScannerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `QrScannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new QrScannerViewState, so no view state is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return QrScannerViewState()
    }
}
