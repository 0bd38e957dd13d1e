/*
 * Builds and sends outgoing chat messages. Text and files are first written into a local draft
 * from getOrCreateMessage and saved with updateMessage; sendMessage then posts a MessageBody and
 * either copies the server reply into the local message or marks it FAILED. retryMessage resets
 * the status and launches sendMessage on coroutineScope, which runs on the IO dispatcher under a
 * SupervisorJob, so one failed child does not cancel the others. pendingMessageIds holds a
 * message's dbId from retry until 200 ms after its send ends.
 */
package app.chat

import app.chat.messages.ChatFileRepository
import app.chat.messages.ChatRepository
import androidx.paging.PagedList
import kotlinx.coroutines.SupervisorJob
import app.crypto.result.Result
import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.android.data.network.body.chat.MessageBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageSender(
) : KoinComponent {
    val repository: ChatRepository by inject()
    val fileRepository: ChatFileRepository by inject()
    var session: PagedList.BoundaryCallback<ChatMessage>? = null

    private val scope = Dispatchers.IO + SupervisorJob()
    val coroutineScope = CoroutineScope(scope)

    /**
     * Synchronized because retryMessage adds ids from the caller's coroutine while sendMessage
     * removes them on IO threads.
     */
    val pendingMessageIds: MutableList<Long> = java.util.Collections.synchronizedList(mutableListOf())

    suspend fun finalizeMessage(message: ChatMessage) {
        message.isMarkAsRead = true
        message.hasRating = true
        repository.updateMessage(message)
        cleanupExpired(message)
    }

    suspend fun processFile(file: HiceFile) {
        val message: ChatMessage = repository.getOrCreateMessage()
        saveFile(file, message)
    }

    suspend fun saveFile(file: HiceFile, message: ChatMessage) {
        file.id = fileRepository.database.getHiceFileDao().insertFile(file)
        // If dbFileIds is null, the safe call leaves it null, so the new id is recorded only when
        // the list already exists, as createMessage ensures.
        message.dbFileIds = message.dbFileIds?.plus(file.id)
        repository.updateMessage(message)
    }

    private val pendingFileIds = mutableListOf<String?>()

    suspend fun deleteFile(fileId: Long, message: ChatMessage) {
        // An unknown id returns without changing the message.
        val fileEntity = fileRepository.database.getHiceFileDao().findById(fileId) ?: return
        fileRepository.database.getHiceFileDao().deleteById(fileEntity.id)
        message.dbFileIds = message.dbFileIds?.minus(fileEntity.id)
        // fileIds is keyed by the entity's fileId, not its row id, so all three lists are pruned
        // separately.
        fileEntity.fileId?.let { message.fileIds = message.fileIds?.minus(it) }
        message.files = message.files?.filterNot { it.id == fileEntity.id }
        repository.updateMessage(message)
    }

    private suspend fun cleanupExpired(message: ChatMessage) {
        // Continues only when seen is exactly false; null or true returns.
        if (message.seen != false) return
        // Every stored message created before this one is rewritten with seen and hasRating set to
        // false, then this message's messageId, if present, goes to markMessagesSeen.
        val oldMessages = repository.database.getMessagesDao().observeChanges()
                ?.filter { it.createdAt != null && it.createdAt!!.before(message.createdAt) }
                ?.map { it.copy(seen = false, hasRating = false) }
        if (oldMessages != null) {
            repository.database.getMessagesDao().updateMessages(oldMessages)
        }
        message.messageId?.let { listOf(it) }?.apply { repository.markMessagesSeen(this) }
    }

    suspend fun retryMessage(
        message: ChatMessage,
        succ: suspend (ChatMessage, Result<*>) -> Unit
    ) {
        pendingMessageIds.add(message.dbId)
        when (message.status) {
            MessageStatus.FAILED -> message.status = MessageStatus.SENDING
            // An injected message with any UPLOADING_FAILED file goes straight to FAILED;
            // otherwise it becomes SENDING.
            MessageStatus.INJECTED -> {
                val hasFailedOrDeclined =
                    message.files?.any { it.hiceFileStatus == HiceFileStatus.UPLOADING_FAILED }
                        ?: false
                message.status = if (hasFailedOrDeclined) MessageStatus.FAILED else MessageStatus.SENDING
            }
            else -> Unit
        }
        // The new status is saved before launch; launch returns at once, so retryMessage does not
        // wait for the post.
        repository.updateMessage(message)
        delay(100)
        coroutineScope.launch {
            sendMessage(message, succ)
        }
    }

    suspend fun addFiles(text: String?, files: ArrayList<HiceFile>) {
        var message = repository.getOrCreateMessage()
        text?.let {
            message.text = it
            repository.updateMessage(message)
        }
        for (file in files) {
            saveFile(file, message)
        }
    }


    suspend fun createMessage(text: String) {
        var message = repository.getOrCreateMessage()
        message.text = text
        // Non-null empty lists let later saveFile calls append ids.
        message.files = mutableListOf()
        message.dbFileIds = mutableListOf()
        repository.updateMessage(message)
    }

    private suspend fun markFailed(message: ChatMessage) {
        message.status = MessageStatus.FAILED
        repository.updateMessage(message)
    }

    suspend fun sendMessage(
        message: ChatMessage,
        succ: suspend (ChatMessage, Result<*>) -> Unit
    ) {
        // Nothing left to send: drop the local message
        if (message.text.isNullOrBlank() && message.fileIds.isNullOrEmpty()) {
        repository.database.getMessagesDao().deleteMessage(message)
            delay(200)
            pendingMessageIds.remove(message.dbId)
            return
        }

        val messageBody = MessageBody(message.text, message.fileIds, null)
        repository.postMessage(messageBody).also {
            if (it is Result.Success2<*>) {
                val serverMessage = it.data as ChatMessage
                // A success without a messageId counts as a failure: the callback gets the result,
                // then the status becomes FAILED.
                if (serverMessage.messageId == null) {
                    succ(message, it)
                    markFailed(message)
                    return@also
                }
                // After a real reply, the callback runs only if the server declined files, so a
                // clean success is silent.
                message.copyFrom(serverMessage)
               repository.syncMessage(message)
                if (message.declinedFiles?.isNotEmpty() == true)
                    succ(message, it)
                return@also
            }
            // Any result other than Success2 reaches the callback and marks the message FAILED.
            succ(message, it)
            markFailed(message)
        }
        // Whatever the outcome, the dbId stays pending for 200 ms more.
        delay(200)
        pendingMessageIds.remove(message.dbId)
    }
}
