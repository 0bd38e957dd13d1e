/*
 * Timestamps the message, sends it through retryMessage, then restores the draft.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import java.util.Date
import kotlinx.coroutines.launch

internal suspend fun ChatPagePresenter.sendMessageJob(message: ChatMessage) {
    // Overwrites any earlier timestamp, so the send time wins.
    message.createdAt = Date()

    messageSender.retryMessage(
        message = message,
        succ = errorHandler,
    )

    // Not awaited: the draft reload runs on scope after this returns.
    scope.launch {
        setDraftJob()
    }
}
