/*
 * Marks a message FAILED and stores the change through the sender's repository when it is still
 * SENDING but its dbId is not in pendingMessageIds.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

suspend fun ChatPagePresenter.checkMessageStatusCoroutine(message: ChatMessage) {
    messageSender.run {
        // Messages in any other status, or still listed in pendingMessageIds, are left unchanged.
        if (message.status == MessageStatus.SENDING && !pendingMessageIds.contains(message.dbId)) {
            message.status = MessageStatus.FAILED
            repository.updateMessage(message)
        }
    }
}
