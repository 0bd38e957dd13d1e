/*
 * When the animation ends, sets view to GONE if hide is true and to INVISIBLE otherwise, so either
 * way it is unseen, then runs onEnd if given.
 */
package app.ui.helpers

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(
    private val hide: Boolean,
    private val view: View,
    private val onEnd: (() -> Unit)?
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = if (hide) {
            View.GONE
        } else {
            View.INVISIBLE
        }
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
