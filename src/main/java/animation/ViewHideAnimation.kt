package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Fades the view out; the caller hides it when the animation ends.
 */
class ViewHideAnimation(private val view: View) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.alpha = 1f - interpolatedTime
    }

    override fun willChangeBounds(): Boolean = false
}
