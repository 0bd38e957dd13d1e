/*
 * Same test as StateEquivalenceFunction, applied after the optional debounce; a true result drops
 * the current state as a repeat of the previous one.
 */
package app.lifecycle

import com.tinder.scarlet.Lifecycle

internal object StateEquivalencePredicate : Function2<Lifecycle.State, Lifecycle.State, Boolean> {
    override fun invoke(previous: Lifecycle.State, current: Lifecycle.State): Boolean {
        // Any two stopped states count as equivalent
        return previous == current || previous is Lifecycle.State.Stopped && current is Lifecycle.State.Stopped
    }
}
