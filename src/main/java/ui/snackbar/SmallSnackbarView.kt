/*
 * Custom frame for the small bar that slides itself vertically by its own height: onLayoutChanged
 * brings it down into place and shows it, and onDismissed moves it back up, holding that position
 * through fillAfter with no end listener.
 */
package ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.binding.item.ConstraintTextBinding
import app.ui.snackbar.SnackbarCallback

class SmallSnackbarView : FrameLayout, SnackbarCallback {

    var binding: ConstraintTextBinding? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * For a height of 80 px the view travels from y = -80 to 0 over duration ms, entering from
     * above.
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
        // Keeps the final translation applied after the animation ends.
        messageAnimation.fillAfter = true

        messageAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Unlike the message view, visibility is forced to VISIBLE from any prior state,
                // GONE included.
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
        // With no listener attached, the view's visibility is left unchanged after it slides out
        // of place.
        startAnimation(messageAnimation)
    }
}
