/*
 * Counts down glitch passes on one view: each finished pass starts another with the cycle lowered
 * by one until none remain, then onEnd runs.
 */
package com.qualeto.core.ui.widget

import android.view.animation.Animation
import android.widget.TextView

class GlitchAnimationListener(
    private val cycle: Int,
    private val glitch: GlitchTextView,
    private val target: TextView,
    private val moveTo: Int,
    private val onEnd: () -> Unit
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // Starting at 3, passes run at 3, 2 and 1, and the pass at 1 calls onEnd; 0 or less also
        // calls onEnd.
        if ((cycle - 1) > 0) {
            glitch.animateView(target, moveTo, cycle - 1, onEnd)
            return
        }
        onEnd()
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
