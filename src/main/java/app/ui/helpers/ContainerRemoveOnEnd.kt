/*
 * Animation listener that calls setGone on the given container once the animation ends; start and
 * repeat do nothing.
 */
package app.ui.helpers

import android.view.ViewGroup
import android.view.animation.Animation

class ContainerRemoveOnEnd(val container: ViewGroup) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        container.setGone()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
