/*
 * Animation listener that acts only when an animation ends, passing the message view to
 * ViewHelper.gone; start and repeat are ignored.
 */
package ui.snackbar

import android.view.animation.Animation
import app.ui.helpers.ViewHelper

class SlideOutEndListener(private val view: MessageSnackbarView): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) {
        ViewHelper.gone(view)
    }
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
