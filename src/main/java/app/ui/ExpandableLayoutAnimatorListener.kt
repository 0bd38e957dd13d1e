/*
 * Keeps an ExpandableLayout's state in step with an expansion animation. At start the state
 * follows startValue. At end the state and expansion take endValue, unless endGuard is set. A
 * cancel only raises cancelFlag.
 */
package app.ui

import android.animation.Animator
import com.qualeto.core.ui.view.ExpandableLayout
import kotlin.jvm.internal.Ref

class ExpandableLayoutAnimatorListener(
    val endGuard: Ref.BooleanRef,
    val layout: ExpandableLayout,
    val endValue: Float,
    val cancelFlag: Ref.BooleanRef,
    val startValue: Float,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        cancelFlag.element = true
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!endGuard.element) {
            // Only 0 counts as collapsed, so an endValue of 0.5 gives EXPANDED.
            layout.state = if (endValue == 0f) ExpandableLayout.State.COLLAPSED else ExpandableLayout.State.EXPANDED
            layout.setExpansion(endValue)
        }
    }

    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) {
        layout.state = if (startValue == 0f) ExpandableLayout.State.COLLAPSED else ExpandableLayout.State.EXPANDED
    }
}
