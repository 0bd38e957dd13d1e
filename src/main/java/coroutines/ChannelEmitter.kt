/*
 * Adapts a SendChannel to a FlowCollector: each emitted value is sent to the channel, suspending
 * while the channel cannot accept it.
 */
package coroutines

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelEmitter<T>(
    @JvmField val channel: SendChannel<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
