/*
 * Forwards the first detected barcode's raw value as an address. An empty list or a null raw value
 * forwards nothing.
 */
package com.qualeto.android.feature.crypto.scanner

import com.google.mlkit.vision.barcode.common.Barcode
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter
import moxy.InjectViewState

@InjectViewState
class QrScannerPresenter : BaseQrScannerPresenter<QrScannerView>() {

    override fun onBarcodesDetected(barcodes: List<Barcode>) {
        barcodes.firstOrNull()?.rawValue?.let { viewState.returnAddress(it) }
    }
}
