/*
 * At animator start makes every view visible but fully transparent with alpha 0; at the end runs
 * onEnd if given, which a cancelled animator also reaches.
 */
package app.ui.helpers

import android.animation.Animator
import android.view.View
import androidx.core.view.isVisible

class ShowViewsAnimatorListener(
    private val onEnd: (() -> Unit)?,
    private val views: List<View>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        views.forEach {
            it.isVisible = true
            it.alpha = 0F
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}
