/*
 * Coroutine body, invoked with a CoroutineScope, that records a failed upload through the
 * interactor's repositories.
 */
package app.chat

import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import kotlinx.coroutines.CoroutineScope
import chat.message.ChatMessage

// Marks the file as failed and, unless the message was injected, the message as well.
class FailedUploadSuspendLambda(
    val message: ChatMessage,
    val file: HiceFile,
    val interactor: ChatFileInteractorImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The status is set before removeFile, so the file handed over already carries
        // UPLOADING_FAILED.
        file.hiceFileStatus = HiceFileStatus.UPLOADING_FAILED
        interactor.repository.removeFile(file)
        // An INJECTED message keeps its status and is not written back; any other message becomes
        // FAILED and is saved.
        if (message.status != MessageStatus.INJECTED) {
            message.status = MessageStatus.FAILED
            interactor.lazyChatRepository.value.updateMessage(message)
        }
    }
}
