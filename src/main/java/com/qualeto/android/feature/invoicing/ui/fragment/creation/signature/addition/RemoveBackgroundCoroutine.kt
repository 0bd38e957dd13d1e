/*
 * Scales a signature bitmap, picks a luminance cut-off with Otsu's method over the histogram of
 * SignatureImageUtils, makes every pixel at or above the cut-off transparent, and then passes the
 * result to SignatureImageUtils.cropAndCenter. removeBackground runs this pipeline and stores the
 * result in signatureBitmap before showing it, or exits with -1 on failure.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.util.AppUtils

fun SignatureAdditionPresenter.removeBackgroundCoroutine(bitmap: Bitmap): Result<Bitmap> {
    return runCatching {
        // The longer side is capped at 1024 and small images are never enlarged: 3000x1500 gives
        // ratio 2 and becomes 1024x512, while 500x800 keeps 500 and becomes 312x500.
        val maxSize = minOf(1024, maxOf(bitmap.width, bitmap.height))
        val aspectRatio = bitmap.width.toFloat() / bitmap.height
        val (newWidth, newHeight) = if (aspectRatio > 1f) { // Image is wider
            maxSize to (maxSize / aspectRatio).toInt()
        } else { // Image is taller or square
            (maxSize * aspectRatio).toInt() to maxSize
        }

        val scaledBitmap = bitmap.scale(newWidth, newHeight)
        val outputBitmap = createBitmap(scaledBitmap.width, scaledBitmap.height)
        val utils = SignatureImageUtils(scaledBitmap)
        val totalPixels = scaledBitmap.width * scaledBitmap.height
        // total number of pixels in the image

        val threshold = utils.histogram.foldIndexed(0f) { index, acc, elem -> acc + index * elem }
        // weighted sum of all intensities in the histogram

        // Otsu's method: pick the intensity with the largest between-class variance
        var currentThreshold = 0
        // For each t, sumOfClass counts the pixels with intensity up to t, and weightedSumOfClass
        // sums those intensities.
        var sumOfClass = 0f
        var weightedSumOfClass = 0f
        var maxVariance = 0f
        for (t in 0 until 256) {
            val i = utils.histogram[t]
            sumOfClass += i
            // This skips the leading empty bins so that the lower-class mean never divides by
            // zero.
            if (sumOfClass == 0f) continue
            val secondClass = totalPixels - sumOfClass
            // Once every pixel is in the lower class, no higher t can split the image, so the loop
            // stops.
            if (secondClass == 0f) break

            weightedSumOfClass += i * t
            val mathematicalExpectation = weightedSumOfClass / sumOfClass -
                    (threshold - weightedSumOfClass) / secondClass
            // The class sizes are counts rather than fractions, which scales every variance
            // equally and leaves the best t unchanged; because the test is strict, a tie keeps the
            // lowest t.
            val variance = secondClass * sumOfClass * mathematicalExpectation * mathematicalExpectation
            if (variance > maxVariance) {
                currentThreshold = t
                maxVariance = variance
            }
        }

        // Pixels with luminance at or above the cut-off become transparent, and darker pixels keep
        // their original colour.
        for (y in 0 until scaledBitmap.height) {
            for (x in 0 until scaledBitmap.width) {
                val pixel = scaledBitmap.getPixel(x, y)
                outputBitmap.setPixel(
                    x, y,
                    if (SignatureImageUtils.luminance(pixel) >= currentThreshold) Color.TRANSPARENT
                    else pixel
                )
            }
        }

        // runCatching turns any exception thrown in these steps into a failed Result.
        SignatureImageUtils.cropAndCenter(outputBitmap)
    }
}

/**
 * The order matters: signatureBitmap is set before showBitmap runs, and a failure skips both
 * success branches.
 */
suspend fun SignatureAdditionPresenter.removeBackground(bitmap: Bitmap) {
    removeBackgroundCoroutine(bitmap)
        .onSuccess { signatureBitmap = it }
        .onFailure { AppUtils.withMainContext { exitWithResult(-1) } }
        .onSuccess { bitmap -> AppUtils.withMainContext { (viewState as SignatureAdditionView).showBitmap(bitmap) } }
}
