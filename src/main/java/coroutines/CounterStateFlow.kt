package coroutines

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CounterStateFlow private constructor(private val state: MutableStateFlow<Int>) :
    StateFlow<Int> by state {
    // The buffer settings are kept for callers; the count lives in a MutableStateFlow starting at 0.
    constructor(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) : this(MutableStateFlow(0))

    fun increment(delta: Int) {
        // The update is atomic, so two concurrent increments cannot both read the
        // same current value.
        state.update { it + delta }
    }
}
