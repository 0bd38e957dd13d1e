package com.qualeto.android.feature.crypto.scanner

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name.
open class `QrScannerPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new ScannerViewState that queues view commands for this presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ScannerViewState()
}
