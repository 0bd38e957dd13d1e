/*
 * Transition listener that forwards only the end event to an optional callback; start, cancel,
 * pause and resume do nothing, and a null callback makes every event a no-op.
 */
package app.ui.helpers

import androidx.transition.Transition

class TransitionEndListener(
    private val callback: ((Transition) -> Unit)?,
) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        callback?.invoke(transition)
    }

    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
