package com.qualeto.android.feature.crypto.scanner

import O7.a_2
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter
import moxy.InjectViewState

@InjectViewState
class QrScannerPresenter : BaseQrScannerPresenter<QrScannerView>() {

    /**
     * Only the first detected barcode is used. An empty list or a null along the chain sends
     * nothing.
     */
    override fun onBarcodesDetected(barcodes: List<a_2>) {
        barcodes.firstOrNull()?.a?.b()?.let { viewState.returnAddress(it) }
    }
}
