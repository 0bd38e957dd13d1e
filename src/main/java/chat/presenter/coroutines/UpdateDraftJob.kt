/*
 * Saves the edited draft through the message repository without touching the view.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.updateDraftJob(newDraft: ChatMessage) {
    messageSender.repository.updateMessage(newDraft)
}
