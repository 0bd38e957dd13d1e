/*
 * Hands the file and message to the chat file repository. If the message status, read after that
 * call returns, is SENDING or FAILED, it also starts a resend using the presenter's upload jobs.
 * Any other status does nothing more.
 */
package chat.presenter.coroutines

import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import chat.message.ChatMessage
import kotlinx.coroutines.launch

internal suspend fun onControlSend(
    presenter: ChatPagePresenter,
    file: HiceFile,
    message: ChatMessage,
) {
    presenter.chatFileRepository.sendFileMessage(file, message)

    val messageSender = presenter.messageSender
    val uploadJobs = presenter.uploadJobs

    when (message.status) {
        MessageStatus.SENDING, MessageStatus.FAILED -> {
            // This launches in the message sender's own coroutine scope, so onControlSend returns
            // without waiting for the resend to finish.
            messageSender.coroutineScope.launch {
                messageSender.resendMessage(uploadJobs, message)
            }
        }

        else -> Unit
    }
}
