/*
 * Tracks a "Chat.message.sent" event with the attachment count, the attachment extensions read
 * from the file DAO, and whether the text is non-blank.
 */
package chat.presenter.coroutines

import analytics.AnalyticsEvent
import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

suspend fun ChatPagePresenter.logChatMessageSentCoroutine(message: ChatMessage) {
    // A null or empty id list skips the query, so attach_count and attach_type are both sent as
    // null rather than 0.
    val extensions = message.dbFileIds?.takeIf {
        it.isNotEmpty()
    }?.let {
        messageSender.fileRepository.database.getHiceFileDao().findByIds(it).map {
            it.extension
        }
    }

    // Counts the files the DAO returned, not the ids passed in.
    val size = extensions?.size
    val str = !message.text.isNullOrBlank()

    val event: AnalyticsEvent = AnalyticsEvent.Transfer.TransferEvent12("Chat.message.sent")
    event.params = mapOf(
        Pair("attach_count", size),
        Pair("attach_type", extensions),
        Pair("has_text", str)
    )
    analytics.tracker
        .trackEvent(event)
}
