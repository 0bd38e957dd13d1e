/*
 * Animator listener that closes the given EventsView when an animation ends. Start, cancel and
 * repeat callbacks do nothing.
 */
package app.events.animation

import android.animation.Animator
import com.qualeto.core.ui.widget.events.EventsView

class EventsViewAnimatorListener(
    private val eventsView: EventsView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        return
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so cancelled animations close the view
     * too.
     */
    override fun onAnimationEnd(animation: Animator) {
        eventsView.onClose()
    }

    override fun onAnimationCancel(animation: Animator) {
        return
    }

    override fun onAnimationRepeat(animation: Animator) {
        return
    }
}
