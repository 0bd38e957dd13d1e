/*
 * Finds the message with the same dbId in the paged list and, on the main context, asks the view
 * to animate progress from newMessagePosition to that index; without a match it shows the plain
 * progress animation at newMessagePosition instead.
 */
package chat.presenter.coroutines

import androidx.paging.PagedList
import chat.message.ChatMessage
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

suspend fun ChatPagePresenter.findNewMessagePositionCoroutine(
    withMessage: PagedList<ChatMessage>?,
    message: ChatMessage,
    fileId: Int,
    dbId: Float
) {
    var newMessage: ChatMessage? = null
    withMessage?.let {
        // The whole list is walked, but the null check keeps only the first match.
        it.forEach {
            // Take the first item with the same id
            if (newMessage == null && it.dbId == message.dbId) {
                newMessage = it
            }
        }
    }

    if (newMessage == null) {
        AppUtils.withMainContext {
            viewState?.showProgressAnimation(newMessagePosition)
        }
        return
    }
    // If the match is the third item, position is 2; a null list gives -1, and then nothing is
    // shown.
    val position = withMessage?.indexOf(newMessage!!) ?: -1
    if (position >= 0) {
        AppUtils.withMainContext {
            viewState?.showAnimatedProgress(position, newMessagePosition, fileId, dbId)
        }
    }
}
