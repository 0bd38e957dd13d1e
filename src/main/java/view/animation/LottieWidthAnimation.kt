/*
 * Shrinks a Lottie view's width toward one pixel over the animation, writing the interpolated
 * width into its layout params and requesting a relayout on every frame.
 */
package view.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import com.airbnb.lottie.LottieAnimationView

class LottieWidthAnimation(
    val view: LottieAnimationView
) : Animation() {

    /**
     * A layout width of zero or less, such as MATCH_PARENT or WRAP_CONTENT, falls back to the
     * measured width read at construction.
     */
    val startWidth: Int = if (view.layoutParams.width <= 0) view.width else view.layoutParams.width
    val targetWidth: Int = 1

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val widthDelta = (targetWidth - startWidth) * interpolatedTime
        // With startWidth 201 at time 0.5, the delta is -100 and the width becomes 101.
        val newWidth = startWidth + widthDelta.toInt()
        view.layoutParams.width = newWidth
        view.requestLayout()
    }
}
