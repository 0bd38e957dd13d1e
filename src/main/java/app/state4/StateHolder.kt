package app.state4

import app.flow.MutableObservable
import app.flow.ObservableValues

/**
 * Holds null until the first value is set.
 */
class StateHolder { val state: MutableObservable<Any?> = ObservableValues.create(null) }
