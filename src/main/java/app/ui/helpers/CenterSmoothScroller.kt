/*
 * Smooth scroller whose time per pixel is millisPerInch divided by a speed threshold and the
 * screen dpi, and which aligns the target view by the snap preference it was given.
 */
package app.ui.helpers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(
    private val targetSnapPreference: Int,
    private val millisPerInch: Float,
    private val quickSpeedThreshold: Int,
    context: Context
) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The threshold is capped at millisPerInch and zero means 1; e.g. 125f, threshold 5 and
        // 480 dpi give 125/5/480 ≈ 0.052 ms per pixel.
        val effectiveThreshold =
            if (quickSpeedThreshold == 0) 1f
            else Math.min(
                quickSpeedThreshold.toFloat(),
                millisPerInch
            )
        val dpi = (displayMetrics?.densityDpi ?: 1)
        return millisPerInch / effectiveThreshold / dpi
    }

    override fun getVerticalSnapPreference(): Int {
        return targetSnapPreference
    }
}
