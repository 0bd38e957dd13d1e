/*
 * Hands the draft, possibly null, to the view, and does nothing when no view is attached.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.setDraftViewJob(draft: ChatMessage?) {
    viewState?.showMessage(message = draft)
}
