/*
 * Handles an attachment rejected for its format: shows the chat error and the file on the main
 * context, removes the file job in a new coroutine, and logs the FORMAT reason.
 */
package chat.presenter.coroutines

import app.util.AppUtils
import com.qualeto.android.core.analytics.ChatReason
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import kotlinx.coroutines.launch
import chat.message.ChatMessage

class ObserveUploadProgress(
    private val presenter: ChatPagePresenter
) {
    suspend operator fun invoke(
        file: HiceFile,
        newMessage: ChatMessage
    ) {
        AppUtils.withMainContext {
            presenter.viewState?.showChatError(file.name.orEmpty())
            presenter.viewState?.showFileDownload(file)
        }

        // Launched but not awaited, so the log call below does not wait for the removal.
        presenter.scope.launch {
            presenter.removeFileJob(
                file = file,
                message = newMessage
            )
        }

        presenter.logAttachIncorrect(ChatReason.FORMAT)
    }
}
