package callbacks

import android.animation.ValueAnimator
import com.qualeto.core.ui.widget.ZoomableImageView

/**
 * Update listener of ZoomableImageView's double-tap zoom-out: each animated value is the scale
 * the image is zoomed to. kind names the animation (2 = zoom back to the fitted scale).
 */
class OffsetUpdateListener(
    private val kind: Int,
    private val view: ZoomableImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.zoomTo(animation.animatedValue as Float)
    }
}
