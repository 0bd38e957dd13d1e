/*
 * Animates a view's height from its starting value to targetHeight, updating layout params and
 * requesting a relayout on every frame.
 */
package view.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ViewHeightAnimation(
    val view: View,
    val targetHeight: Int
) : Animation() {

    /**
     * Only negative values such as MATCH_PARENT or WRAP_CONTENT use the measured height; an
     * explicit 0 stays the start.
     */
    val startHeight: Int = if (view.layoutParams.height < 0) view.height else view.layoutParams.height

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val heightDelta = (targetHeight - startHeight) * interpolatedTime
        // With start 100, target 300 and time 0.25, the delta is 50 and the height becomes 150;
        // toInt truncates toward zero.
        val newHeight = startHeight + heightDelta.toInt()
        view.layoutParams.height = newHeight
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
