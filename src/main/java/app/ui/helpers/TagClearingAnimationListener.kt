/*
 * At the end of a view animation, clears view's expand_animation_end_tag before calling onEnd;
 * start and repeat do nothing.
 */
package app.ui.helpers

import com.qualeto.android.R
import android.view.View
import android.view.animation.Animation

class TagClearingAnimationListener(
    private val onEnd: () -> Unit,
    private val view: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.setTag(R.id.expand_animation_end_tag, null)
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
