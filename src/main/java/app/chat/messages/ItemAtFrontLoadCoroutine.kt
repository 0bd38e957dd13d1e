/*
 * Reloads from the newest stored message while holding callback.job's lock, then reports
 * SUCCESS_FIRST_PAGE_NEW_MESSAGES.
 */
package app.chat.messages

import com.qualeto.android.data.repository.chat.ChatDataSourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

class ItemAtFrontLoadCoroutine(private val callback: MessagesBoundaryCallback) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The unlock sits in finally, so the lock is released even when the load throws.
        callback.job.lock()

        try {

            // firstOrNull yields null if the flow completes without emitting, so loadPage then
            // gets a null id.
            val firstItemId = callback.repository.dispatcher.firstMessageId().firstOrNull()

            callback.loadPage(firstItemId)

            coroutineScope {
                callback.updateState(ChatDataSourceState.SUCCESS_FIRST_PAGE_NEW_MESSAGES)
            }
        }
        finally {
            callback.job.unlock()
        }
    }
}
