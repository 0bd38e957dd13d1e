/*
 * Reads the image at the URI and passes it to the presenter's scanImage with fixed x and y ratios;
 * a read failure stops loading and reports an error.
 */
package qrscanner

import android.content.Context
import android.net.Uri
import app.util.AppUtils
import com.google.mlkit.vision.common.InputImage
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter.Companion.scanImage

suspend fun processQrImage(
    context: Context,
    data: Uri,
    presenter: BaseQrScannerPresenter<QrScannerView>
) {
    // runCatching sends any exception from reading the URI to onFailure instead of letting it
    // escape the coroutine.
    runCatching { InputImage.fromFilePath(context, data) }
        .onSuccess { inputImage ->
            presenter.xRatio = 1f
            presenter.yRatio = .85f
            presenter.scanImage(context, inputImage, data)
        }
        .onFailure {
            AppUtils.withMainContext {
                presenter.viewState?.setLoading(false)
                presenter.viewState?.onError()
            }
        }
}
