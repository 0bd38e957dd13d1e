package refreshanimation

import android.animation.ValueAnimator
import com.qualeto.core.ui.widget.refresh.base.ViewOffsetBehavior

/**
 * Update listener of the refresh behaviors' settle animation: each animated Int value becomes the
 * behavior's top and bottom offset. kind names the animation (2 = animated refresh).
 */
class OffsetUpdateListener(
    private val kind: Int,
    private val behavior: ViewOffsetBehavior<*>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        behavior.setTopAndBottomOffset(animation.animatedValue as Int)
    }
}
