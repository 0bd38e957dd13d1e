/*
 * Runs an ML Kit barcode scan on one still image for presenters whose view is a QrScannerView. Any
 * barcodes found go to the subclass; otherwise the view's loading state ends and an error is
 * reported. A new scanner client is created for each call and closed when its task completes.
 */
package com.qualeto.android.feature.common.scanner

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import qrscanner.QrScannerView

abstract class BaseQrScannerPresenter<View : QrScannerView> : BaseMvpPresenter<View>() {

    var xRatio = 0.5f
    var yRatio = 1.0f

    /**
     * Called from scanImage only with a non-empty result list.
     */
    abstract fun onBarcodesDetected(barcodes: List<Barcode>)

    companion object {
        @JvmStatic
        fun BaseQrScannerPresenter<*>.scanImage(
            context: Context,
            image: InputImage,
            uri: Uri
        ) {
            // Barcode format flags merged into one mask
            var formats = 256
            for (format in intArrayOf(4096, 16)) {
                formats = formats or format
            }
            val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(formats).build())
            val task = scanner.process(image)
            task.addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) onBarcodesDetected(barcodes) else viewState?.run { setLoading(false); onError() }
            }
            task.addOnFailureListener { viewState?.run { setLoading(false); onError() } }
            // The complete listener runs after either outcome, so each client is closed once per
            // scan.
            task.addOnCompleteListener { scanner.close() }
        }
    }
}
