/*
 * Drains the data's channel until it closes, launching a coroutine in its context for each event,
 * so a slow onEvent does not hold back reading the next one.
 */
package app.core.event

import com.qualeto.core.model.event.EventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.collectEventData(eventData: EventData<Any?>) {
    with(eventData) {
        channel.consumeEach {
            launch(context = context) {
                onEvent(it)
            }
        }
    }
}
