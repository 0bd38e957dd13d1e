/*
 * Shows the given message's progress on the view with fileSize -1 and fileState 1f, and does
 * nothing when no view is attached.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.scrollTopNewMessagesScrollJob(messageNear: ChatMessage) {
    viewState?.showMessageProgress(
        info = messageNear,
        fileSize = -1,
        fileState = 1f,
    )
}
