package extensions

import android.view.View
import android.view.animation.Animation
import com.qualeto.android.R

/**
 * Clears the view's running-animation tag (R.id.tag_animation) when the animation ends, then
 * runs onEnd.
 */
class AnimationEndListener(
    private val view: View,
    private val onEnd: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.setTag(R.id.tag_animation, null)
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
