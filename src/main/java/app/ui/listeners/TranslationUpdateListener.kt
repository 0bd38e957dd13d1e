package app.ui.listeners

import android.animation.ValueAnimator
import com.qualeto.core.ui.widget.ZoomableImageView

/**
 * Update listener of ZoomableImageView's double-tap zoom-in: each animated value is the scale the
 * image is zoomed to.
 */
class TranslationUpdateListener(
    private val view: ZoomableImageView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.zoomTo(animation.animatedValue as Float)
    }
}
