/*
 * Decodes the picked image and gives a cropped version of it to the presenter for QR scanning.
 * Each call first steps the presenter's shared xRatio and yRatio crop state, so repeated calls try
 * different crops. When yRatio is no longer positive, or building the input image fails, it stops
 * the loading indicator and reports an error on the main thread.
 */
package qrscanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import helpers.ImageHelpers
import app.util.AppUtils
import com.google.mlkit.vision.common.InputImage
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter

class ProcessImageTask(
    private val context: Context,
    private val imageUri: Uri,
    private val presenter: BaseQrScannerPresenter<QrScannerView>,
) {
    suspend fun process() {
        if (presenter.yRatio > 0) {
            // Step to the next crop ratios: xRatio runs up to 10, then restarts at 1 while yRatio drops by 0.15
            if (presenter.xRatio >= 10) {
                presenter.xRatio = 1f
                presenter.yRatio -= 0.15f
            }
            presenter.xRatio += 1f

            // Decode failures become a null bitmap rather than an exception. ImageDecoder is used
            // from API 28, and the MediaStore call before that.
            val bitmap = runCatching {
                if (Build.VERSION.SDK_INT >= 28) {
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, imageUri))
                } else {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
                }
            }.getOrNull()
            val image = runCatching {
                val bmp32 = runCatching { bitmap?.copy(Bitmap.Config.ARGB_8888, false) }.getOrNull()
                val croppedY = bmp32?.let { ImageHelpers.cropY(it, presenter.yRatio) }
                val croppedX = croppedY?.let { ImageHelpers.cropX(it, presenter.xRatio) }
                InputImage.a(croppedX)
            }
            image.onSuccess {
                presenter.scanImage(context, it, imageUri)
            }
            if (image.isFailure) {
                AppUtils.withMainContext {
                    presenter.viewState?.setLoading(false)
                    presenter.viewState?.onError()
                }
            }
        } else {
            AppUtils.withMainContext {
                presenter.viewState?.setLoading(false)
                presenter.viewState?.onError()
            }
        }
    }
}
