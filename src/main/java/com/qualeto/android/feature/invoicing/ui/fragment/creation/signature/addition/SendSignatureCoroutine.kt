/*
 * Writes signatureBitmap to a PNG temp file in the cache directory, uploads it through
 * repository.saveImage, and passes the returned data to tracker.confirmOperation in either the
 * signature slot or the stamp slot, chosen by fragmentArgs.additionType. A failure from either
 * call goes to handleServerError and onSendFailed, while success hides progress and sets
 * stampSelection. showLoadingIndicator(false) runs in every path, including when signatureBitmap
 * is null.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.graphics.Bitmap
import app.util.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.crypto.result.Result

suspend fun SignatureAdditionPresenter.sendSignatureCoroutine() {
    signatureBitmap?.let { bitmap ->
        // Save signature image
        val answerFile = File.createTempFile(
            "IMG_", ".png", context.cacheDir
        )
        // The finally block closes the stream even if compress throws; an IOException yields null,
        // which skips the upload.
        val imageFile = try {
            val out = FileOutputStream(answerFile)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            } finally {
                out.close()
            }
            answerFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        imageFile?.let { file ->
            // Save the image
            val removeBgResult = repository.saveImage(file, file.name)
            when (removeBgResult) {
                is Result.Success -> {
                    // Update invoice data
                    val additionType = fragmentArgs.additionType
                    // The takeIf calls fill at most one argument with the saved data and leave the
                    // other null.
                    val signUpdateResult = tracker.confirmOperation(
                        removeBgResult.data.takeIf { additionType == SignatureAdditionFragment.AdditionType.SIGNATURE },
                        removeBgResult.data.takeIf { additionType == SignatureAdditionFragment.AdditionType.STAMP }
                    ) as Result<*>
                    when (signUpdateResult) {
                        is Result.Success -> {
                            AppUtils.withMainContext { (viewState as SignatureAdditionView).hideProgress() }
                            // This is true only when a stamp, not a signature, was confirmed.
                            stampSelection.value = fragmentArgs.additionType == SignatureAdditionFragment.AdditionType.STAMP
                        }
                        else -> handleServerError(signUpdateResult, null).also {
                            AppUtils.withMainContext { (viewState as SignatureAdditionView).onSendFailed() }
                        }
                    }
                }

                else -> handleServerError(removeBgResult, null).also {
                    AppUtils.withMainContext { (viewState as SignatureAdditionView).onSendFailed() }
                }
            }
        }
    }
    AppUtils.withMainContext { (viewState as SignatureAdditionView).showLoadingIndicator(false) }
}
