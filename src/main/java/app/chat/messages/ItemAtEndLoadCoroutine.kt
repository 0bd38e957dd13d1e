/*
 * Requests the page of messages older than a given message by passing its messageId to loadPage as
 * beforeId.
 */
package app.chat.messages

import chat.message.ChatMessage
import kotlinx.coroutines.CoroutineScope

class ItemAtEndLoadCoroutine(private val callback: MessagesBoundaryCallback, private val item: ChatMessage) {

    suspend operator fun invoke(scope: CoroutineScope) {
        callback.loadPage(beforeId = item.messageId)
    }
}
