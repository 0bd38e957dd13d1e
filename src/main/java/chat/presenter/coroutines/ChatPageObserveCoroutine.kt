/*
 * Runs two collectors in the given scope over the presenter's source provider: each incoming chat
 * message is marked read and resent through the message sender's repository, and each chat item
 * emitted by getItems triggers onChatChanged.
 */
package chat.presenter.coroutines

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import app.ui.model.DashboardItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import chat.message.ChatMessage

class ChatPageObserveCoroutine(
    private val scope: CoroutineScope,
    private val presenter: ChatPagePresenter
) {
    fun start() {
        scope.launch {
            presenter.sourceProvider.getSource().collect { newMessage ->

                val message = newMessage as ChatMessage
                delay(300L)

                // A null fromClient counts as false, so the message is resent unread.
                message.isMarkAsRead = message.fromClient ?: false
                presenter.messageSender.repository.sendMessage(message)

                // A null fromClient also skips this branch; showEmptyChat touches view state, so
                // it runs on the main context.
                if (message.fromClient == false && presenter.pageIndex > 1) {
                    AppUtils.withMainContext {
                        presenter.viewState?.showEmptyChat()
                    }
                }
            }
        }

        scope.launch {
            presenter.sourceProvider.getItems()
                .filterIsInstance<DashboardItem.Chat>()
                .collect {
                    presenter.onChatChanged()
                }
        }
    }
}
