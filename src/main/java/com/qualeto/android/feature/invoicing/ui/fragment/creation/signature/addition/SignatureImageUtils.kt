package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Helpers of the background removal (RemoveBackgroundCoroutine): the image's luminance histogram
 * (how many pixels have each luminance 0..255) for Otsu's threshold, and the crop of the result to
 * the ink it kept.
 */
class SignatureImageUtils(bitmap: Bitmap) {

    val histogram: FloatArray = FloatArray(256).also { counts ->
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) counts[luminance(bitmap.getPixel(x, y))]++
    }

    companion object {
        /** The pixel's luminance (0 black .. 255 white), by the ITU-R BT.601 weights. */
        fun luminance(pixel: Int): Int =
            ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000).coerceIn(0, 255)

        /** The image cut to the box of its non-transparent pixels (unchanged when it has none). */
        fun cropAndCenter(bitmap: Bitmap): Bitmap {
            var left = bitmap.width; var top = bitmap.height; var right = -1; var bottom = -1
            for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) continue
                if (x < left) left = x; if (x > right) right = x
                if (y < top) top = y; if (y > bottom) bottom = y
            }
            if (right < 0) return bitmap
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
        }
    }
}
