/*
 * Hides the given view when an animation ends, then runs the host layout's onEnd callback; start,
 * repeat and cancel do nothing.
 */
package app.ui

import android.animation.Animator
import android.view.View
import androidx.core.view.isVisible

class AnimatorEndHider(
    val view: View,
    val host: OnEndLayout,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        view.isVisible = false
        host.onEnd()
    }
}
