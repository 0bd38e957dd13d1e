/*
 * Reacts to a new first visible list position in two steps. First, it asks
 * ChatPagePresenter.findFirstUnsent about that position. If the returned message is neither marked
 * as read nor seen, it is finalized after a debounce. Second, it reads the message DAO's
 * firstVisible result and updates the view on the main context.
 */
package chat.presenter.coroutines

import androidx.paging.PagedList
import chat.message.ChatMessage
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.onFirstVisibleItemPosition(
    presenter: ChatPagePresenter,
    firstVisibleItemPosition: Int,
    pagingData: PagedList<ChatMessage>,
) {
    var findMessage = ChatPagePresenter.findFirstUnsent(
        firstVisibleItemPosition,
        pagingData,
        10
    )

    if (findMessage != null
        && !findMessage.isMarkAsRead
        && findMessage.seen == false
    ) {
        // Cancelling the job stored on the presenter debounces the finalize. When positions arrive
        // in quick succession, only the last one that goes 200 ms without a newer call reaches
        // finalizeMessage.
        presenter.job?.cancel()
        presenter.job = launch {
            delay(200)
            presenter.messageSender.finalizeMessage(findMessage)
        }
    }

    val messageSender = presenter.messageSender
    val detached = messageSender.getDatabase().appDatabase.messageDao().firstVisible()
    if (detached == null) {
        // For example, position 0 stores false, while position 5 stores true. The delayed view
        // update then reads this stored flag.
        presenter.attachVisible = firstVisibleItemPosition != 0
        launch {
            delay(100)
            AppUtils.withMainContext {
                presenter.getViewState()?.setAttachVisible(
                    presenter.attachVisible
                )
            }
        }
    } else {
        AppUtils.withMainContext {
            var viewState = presenter.getViewState()
            if (presenter.unreadCount > 0) {
                viewState?.showEmptyChat()
            } else viewState
                ?.setAttachVisible(false)
        }
    }
}
