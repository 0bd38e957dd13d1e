package app.state2

import state.LazyValueFactory

/**
 * Holds a single state value built by LazyValueFactory with a null argument.
 */
class StateHolder {
    @JvmField
    val state = LazyValueFactory.create(null)
}
