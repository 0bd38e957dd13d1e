/*
 * Casts each value to DashboardItem.ChatMessage, so any other type throws, and forwards its
 * message only when present and complete.
 */
package app.wss

import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.FlowCollector
import text.ResourceHelper

class WssMapNotNullCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // ResourceHelper.isNotNull decides whether the message counts as present; a rejected one
        // is dropped.
        val chatMessage = (value as DashboardItem.ChatMessage).message.takeIf { ResourceHelper.isNotNull(it) }
        // Both messageId and createdAt must be non-null, or nothing is emitted.
        val validTarget = chatMessage?.takeIf { it.messageId != null && it.createdAt != null }
        if (validTarget != null) upstream.emit(validTarget as T)
    }
}
