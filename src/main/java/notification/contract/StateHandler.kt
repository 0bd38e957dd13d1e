package notification.contract

import events.EventsProvider

interface StateHandler {
    val state: EventsProvider
    /**
     * Suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun handle()
}
