/*
 * Drives a RecyclerView's vertical scroll from an integer ValueAnimator, one delta per frame.
 */
package app.ui.helpers

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class RecyclerScrollAnimatorListener(
    private val recyclerView: RecyclerView,
    private val lastValue: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Throws ClassCastException if the animator does not produce Int values; lastValue needs
        // the start value before the first frame, else that frame scrolls by the whole start
        // value.
        val currentValue = animation.animatedValue as Int
        val scrollByAmount = currentValue - lastValue.element
        recyclerView.scrollBy(0, scrollByAmount)
        lastValue.element = currentValue
    }
}
