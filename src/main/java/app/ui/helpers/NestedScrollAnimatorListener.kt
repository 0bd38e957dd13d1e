/*
 * Scrolls a NestedScrollView along with a running integer ValueAnimator, keeping the last animated
 * value in a shared IntRef.
 */
package app.ui.helpers

import android.animation.ValueAnimator
import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Ref

class NestedScrollAnimatorListener(
    private val scrollView: NestedScrollView,
    private val lastValue: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentValue = animation.animatedValue as Int
        // Scrolls by the step since the previous frame: values 40 then 100 scroll by 60.
        val scrollByAmount = currentValue - lastValue.element
        scrollView.scrollBy(0, scrollByAmount)
        lastValue.element = currentValue
    }
}
