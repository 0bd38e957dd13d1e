/*
 * Suspends for the given delay, then dispatches the event on EventBus.
 */
package app.core.event

import com.qualeto.core.model.event.EventBus
import kotlinx.coroutines.delay

internal suspend fun postEventBus(timeDelayMillis: Long, event: Any) {
    delay(timeDelayMillis)
    EventBus.dispatch(event)
}
