/*
 * Makes showView visible as the animation starts; at the end clears view's
 * expand_animation_end_tag before running onEnd. Repeats are ignored.
 */
package app.ui.helpers

import com.qualeto.android.R
import android.view.View
import android.view.animation.Animation

class ShowOnStartAnimationListener(
    private val onEnd: () -> Unit,
    private val view: View,
    private val showView: View
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        view.setTag(R.id.expand_animation_end_tag, null)
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {
        showView.visibility = View.VISIBLE
    }
}
