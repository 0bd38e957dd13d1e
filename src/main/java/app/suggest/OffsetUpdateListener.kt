package app.suggest

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies each animated Int value as the view's end (right) padding; the other paddings stay.
 */
class OffsetUpdateListener(
    private val kind: Int,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setPadding(view.paddingLeft, view.paddingTop, animation.animatedValue as Int, view.paddingBottom)
    }
}
