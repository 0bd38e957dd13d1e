/*
 * Loads or creates the current message and tracks a "Chat.close" event saying whether it holds
 * non-blank text or any file ids.
 */
package chat.presenter.coroutines

import analytics.AnalyticsEvent
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import java.util.Collections

suspend fun ChatPagePresenter.logChatCloseCoroutine() {
    messageSender.repository.getOrCreateMessage().apply {
        val event: AnalyticsEvent = AnalyticsEvent.Transfer.TransferEvent5("Chat.close")
        // Blank text with null ids gives false; empty text with two ids gives true.
        event.params = Collections.singletonMap("save_message", !text.isNullOrBlank() || (dbFileIds?.size ?: 0) > 0)
        analytics.tracker
                .trackEvent(event)
    }
}
