/*
 * Animation listener that sets the container to VISIBLE as soon as the animation starts, so it
 * shows while animating; end and repeat are ignored.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

class ContainerShowOnStart(val container: ViewGroup) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        container.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
