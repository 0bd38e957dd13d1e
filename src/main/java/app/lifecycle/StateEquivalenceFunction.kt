/*
 * Equivalence test for distinctUntilChanged on lifecycle states: a true result drops the later
 * state, so a stopped state that follows another stopped state never passes.
 */
package app.lifecycle

import com.tinder.scarlet.Lifecycle

internal object StateEquivalenceFunction : Function2<Lifecycle.State, Lifecycle.State, Boolean> {
    override fun invoke(previous: Lifecycle.State, current: Lifecycle.State): Boolean {
        // Any two stopped states count as equivalent
        return previous == current || previous is Lifecycle.State.Stopped && current is Lifecycle.State.Stopped
    }
}
