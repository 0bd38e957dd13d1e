/*
 * Adds to a TransitionSet a listener that calls the given function with the transition when it
 * ends.
 */
package app.ui.helpers

import androidx.transition.Transition
import androidx.transition.TransitionSet

object TransitionHelpers {

    fun TransitionSet.addTransitionListener(
        onTransitionEnd: (Transition) -> Unit
    ) {
        addListener(
            TransitionEndListener(onTransitionEnd)
        )
    }

}
