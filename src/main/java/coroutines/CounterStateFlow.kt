package coroutines

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

class CounterStateFlow(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedFlowImpl<Int>(replay, bufferCapacity, onBufferOverflow),
    StateFlow<Int> {
    // Reads the value most recently written to the circular buffer
    override val value: Int
        get() = synchronized(this) {
            val h = this.h
            // The mask wraps only when h.size is a power of two; for example, with size 8, index 9
            // and 7 gives slot 1.
            h[(i + (q() + k - i).toInt() - 1L).toInt() and (h.size - 1)] as Int
        }

    fun increment(delta: Int) {
        // The read and the write share one lock, so two concurrent increments cannot both read the
        // same current value.
        synchronized(this) {
            val h = this.h
            val current = h[(i + (q() + k - i).toInt() - 1L).toInt() and (h.size - 1)] as Int
            a(current + delta)
        }
    }
}
