/*
 * Custom frame that animates the message bar vertically by its own height: onLayoutChanged slides
 * it down from just above into place, and onDismissed slides it back up, then hands it to
 * SlideOutEndListener when that ends. Both translations keep their end state through fillAfter.
 */
package ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.binding.item.MessageSnackbarBinding
import app.ui.snackbar.SnackbarCallback

class MessageSnackbarView : FrameLayout, SnackbarCallback {

    var binding: MessageSnackbarBinding? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * A view 120 px tall moves from y = -120 to 0, so it enters from above its resting spot over
     * duration ms.
     */
    override fun onLayoutChanged(translationY: Int, duration: Int) {
        val messageAnimation =
            TranslateAnimation(
                /*fromXDelta = */0f,
                /*toXDelta = */0f,
                /*fromYDelta = */-height.toFloat(),
                /*toYDelta = */0f
            )
        messageAnimation.duration = duration.toLong()
        // Holds the end position once the animation finishes, so the view does not snap back.
        messageAnimation.fillAfter = true

        messageAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Only an INVISIBLE view is made visible; a GONE or already VISIBLE view is left
                // unchanged.
                if (visibility != INVISIBLE) return
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) = Unit
            override fun onAnimationRepeat(animation: Animation?) = Unit
        })
        startAnimation(messageAnimation)
    }

    override fun onDismissed(duration: Int) {
        val messageAnimation =
            TranslateAnimation(
                /*fromXDelta = */0f,
                /*toXDelta = */0f,
                /*fromYDelta = */0f,
                /*toYDelta = */-height.toFloat(),
            )
        messageAnimation.duration = duration.toLong()
        messageAnimation.fillAfter = true
        // Runs the end-of-slide handling once the upward move completes.
        messageAnimation.setAnimationListener(SlideOutEndListener(this))
        startAnimation(messageAnimation)
    }
}
