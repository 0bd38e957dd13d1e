/*
 * Keeps the local message store in step with the chat server: it reads and writes message rows
 * through the messages DAO, hands attached files to ChatFileRepository, and wraps server calls in
 * Result values. One mutex serializes sendMessage, saveMessages and syncMessage, so local writes
 * from sending, from fetched pages and from sync-back do not interleave. Server calls run inside
 * safeCall, which turns a thrown exception into the result of classifyException. A successful
 * response passes through transform, and a failed one through responseError. Fetched pages reach
 * saveMessages, which moves the last-message key forward, refreshes rows already stored and
 * inserts the rest through mergeFetchedMessages.
 */
package app.chat.messages

import app.api.ChatApi
import app.chat.ChatInfo
import app.chat.Messages
import app.chat.SeenMessages
import app.crypto.result.Result
import app.network.errors.ErrorMapper
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.network.body.chat.MessageBody
import com.qualeto.android.data.network.body.chat.SeenMessagesBody
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import chat.message.ChatMessage
import datastore.PreferenceStore
import kotlinx.coroutines.flow.firstOrNull
import retrofit2.Response
import transform.Transformer
import datastore.SetLastMessageIdAction
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.ArrayList
import java.util.Date

class ChatRepository(
    private val api: ChatApi,
    private val fileUploader: ChatFileRepository,
    val dispatcher: PreferenceStore,
    val database: HiceDatabase,
    adapter: JsonAdapter<Error>
) : ErrorMapper(adapter) {

    /**
     * A kotlinx Mutex is not reentrant, so code running under withLock here must not call another
     * of the three locked methods, or it suspends forever.
     */
    private val mutex = Mutex()

    suspend fun getOrCreateMessage(): ChatMessage {
        // The draft is the INJECTED row; getLatestMessage leaves those out (it answers the newest
        // real message), observeChanges reads every row.
        val latest = database.getMessagesDao().observeChanges().firstOrNull { it.status == MessageStatus.INJECTED }
        // The draft links its stored files by their database ids (MessageSender.saveFile).
        latest?.apply { dbFileIds = dbFileIds ?: arrayListOf() }
        when {
            // A draft whose fileIds is null gets empty files and fileIds lists and skips the
            // file-table lookup.
            latest != null && latest.fileIds == null -> {
                latest.files = arrayListOf()
                latest.fileIds = arrayListOf()
                return latest
            }
            latest != null -> {
                // The file list is rebuilt from the file table on every call, so files saved for
                // the draft since the last call show up here.
                latest.files = arrayListOf<HiceFile>().apply {
                    // dbFileIds cannot be null here because it was set above.
                    addAll(fileUploader.database.getHiceFileDao().findByIds(latest.dbFileIds!!))
                }
                return latest
            }
            else -> {
                // With no INJECTED row stored, a new empty draft is created from the client, dated
                // now.
                val message = ChatMessage(
                    dbId = 0L,
                    messageId = null,
                    createdAt = Date(),
                    text = null,
                    fileIds = ArrayList(),
                    files = arrayListOf(),
                    fromClient = true,
                    status = MessageStatus.INJECTED
                )
                // The id returned by the insert replaces the placeholder 0, so later updates of
                // this draft reach the stored row.
                message.dbId = database.getMessagesDao().insertMessage(message)
                return message
            }
        }
    }

    /**
     * With no arguments, this asks for at most 100 messages and sends no start or end bound.
     */
    suspend fun fetchMessages(
        start: Long? = null, end: Long? = null, limit: Int? = 100
    ) = safeCall {
        val fetchMessages = api.getMessages(start, end, limit)
        if (fetchMessages.isSuccessful) fetchMessages.transform<Messages>()
        else Result.Failure(responseError(fetchMessages))
    }

    /**
     * Returns the local row id. A message without a server id is always inserted. One whose server
     * id is already stored overwrites that row by copyFrom and keeps its dbId. An unknown server
     * id falls back to inserting.
     */
    suspend fun sendMessage(message: ChatMessage): Long = mutex.withLock {
        val messageId = message.messageId
        when {
            messageId == null -> uploadFiles(message)
            else -> {
                val msg =
                    database.getMessagesDao().getMessageById(messageId)
                if (msg != null) {
                    msg.copyFrom(message)
                    msg.files?.let { fileUploader.updateFiles(it) }
                    updateMessage(msg)
                    msg.dbId
                } else uploadFiles(message)
            }
        }
    }

    /**
     * Only local work happens here: the files are stored through the file repository, then the
     * message is inserted, and the insert's return value is the result.
     */
    suspend fun uploadFiles(message: ChatMessage): Long {
        message.files?.let {
            // syncFileIds runs only when files is non-null, and before the files are stored.
            message.syncFileIds()
            fileUploader.updateFiles(it)
        }
        return database.getMessagesDao().insertMessage(message)
    }

    suspend fun saveMessages(messages: List<ChatMessage>) = mutex.withLock {
        val dao = database.getMessagesDao()

        // Messages that are already stored locally
        val incomingIds = messages.mapNotNull { it.messageId }
        // Rows are looked up by server id only. Messages without a messageId never match here.
        val existingMessages = dao.getMessagesByMessageIds(ArrayList(incomingIds))
        val existingIds = existingMessages.map { it.messageId }

        // Store the first message of the sorted list as the last message key unless the stored one is not older
        val newestMessage = messages.sortedWith(MessageDateComparator()).firstOrNull()
        newestMessage?.also { msg ->
            val key = dispatcher.observeLastMessageKey().firstOrNull()
            val message = key?.let { k -> dao.getMessageById(k) }
            val messageDate = message?.createdAt
            val itemDate = msg.createdAt
            val itemId = msg.messageId

            if (itemId != null && itemDate != null) {
                // The key is written when no row is found for it, including when no key is stored,
                // or when that row is strictly older. Example: stored 10:00 and incoming 10:05
                // writes the key, but equal times do not. A found row with a null date blocks the
                // write.
                if (message == null || (messageDate != null && messageDate.before(itemDate))) {
                    with(dispatcher) { context.dataStore.edit(SetLastMessageIdAction(this, itemId)) }
                }
            }
        }
        when {
            // With nothing stored yet, the whole page is inserted.
            existingMessages.isEmpty() -> {
                mergeFetchedMessages(messages)
            }
            else -> {
                // Stored rows take the incoming fields while keeping their own dbId, so the update
                // below rewrites them in place.
                existingMessages.forEach { msg ->
                    messages.firstOrNull { it.messageId == msg.messageId }?.let {
                        msg.copyFrom(it)
                    }
                }

                fileUploader.updateFiles(existingMessages.mapNotNull { it.files }.flatten())
                dao.updateMessages(existingMessages)

                // The rest of the page, whose server ids matched no stored row, is inserted as
                // new.
                mergeFetchedMessages(ArrayList(messages.filter { it.messageId !in existingIds }))
            }
        }
    }

    /**
     * On success the result carries the transformed body, or Unit when the answer has no body.
     */
    suspend fun markMessagesSeen(messageIds: List<Long>) = safeCall {
        val response = api.markMessagesSeen(SeenMessagesBody(messageIds))
        when {
            response.isSuccessful -> response.transform<Unit>()
            else -> Result.Failure(responseError(response))
        }
    }

    suspend fun postMessage(body: MessageBody) = safeCall {
        with(api.sendMessage(body)) {
            if (isSuccessful) transform<ChatMessage>() else Result.Failure(
                responseError(this)
            )
        }
    }

    /**
     * Example: the server lists ids 5 and 7, and stored rows 3 and 5 are seen. Then 5 and 7 become
     * seen and 3 becomes unseen. All of these rows are written in one updateMessages call.
     */
    suspend fun markAllSeen(seenMessages: List<SeenMessages.Item>) {
        val config = database.getMessagesDao()
        val updated = ArrayList<ChatMessage>()
        val seen = config.getMessagesByMessageIds(ArrayList(seenMessages.map { it.messageId }))
            .map { msg ->
                msg.copy(seen = true)
            }
        updated.addAll(seen)
        // Stored seen messages missing from the server list are no longer seen
        config.observeChanges().filter { it.seen == true }.let { stored ->
            updated.addAll(
                stored.filter { msg -> seen.none { it.dbId == msg.dbId } }
                    .map { it.copy(seen = false) }
            )
        }
        config.updateMessages(updated)
    }

    /** The messages the server lists with a mark get hasRating on their stored rows. */
    suspend fun markMessages(marks: List<ChatInfo.Mark>) {
        val dao = database.getMessagesDao()
        // Only rows whose server id appears among the marks are touched. Other rows keep their
        // current hasRating.
        dao.updateMessages(dao.getMessagesByMessageIds(ArrayList(marks.map { it.messageId })).map { it.copy(hasRating = true) })
    }

    suspend fun mergeFetchedMessages(messages: List<ChatMessage>) {
        // An empty list returns before any file or DAO call.
        if (messages.isEmpty()) return

        messages.onEach {
            it.syncFileIds()
        }

        val files = messages.mapNotNull { it.files }
        fileUploader.updateFiles(files.flatten())
        // Each message is inserted on its own, after all of their files have been stored.
        messages.forEach { database.getMessagesDao().insertMessage(it) }
    }

    suspend fun prepareChat(welcomeText: String?) {
        val config = database.getMessagesDao()
        when {
            // A non-null welcome text is inserted only when getFirstMessage finds nothing, so
            // repeated calls add it once.
            welcomeText != null -> {
                val res = config.getFirstMessage()
                if (res == null) {
                    // Dated one year ahead
                    val message = ChatMessage(
                        dbId = 0L,
                        messageId = null,
                        createdAt = Date(System.currentTimeMillis() + 31556952000L),
                        text = welcomeText,
                        files = null,
                        fileIds = null,
                        fromClient = false,
                        isMarkAsRead = false
                    )
                    config.insertMessage(message)
                }
            }
            else -> {
                // A null welcome text deletes whatever getFirstMessage returns, and does nothing
                // when it returns null.
                val res = config.getFirstMessage() ?: return
                config.deleteMessage(res)
            }
        }
    }

    suspend fun updateMessage(message: ChatMessage) {
        database.getMessagesDao().updateMessage(message)
    }

    // Under the mutex, as sendMessage and saveMessages: a page fetched meanwhile can't store the
    // bank's copy of the sent message beside it.
    suspend fun syncMessage(message: ChatMessage) = mutex.withLock {
        val config = database.getMessagesDao()
        // A null messageId is looked up as 0. The stored row with the same server id is deleted
        // before the passed message is written with updateMessage.
        val local = config.getMessageById(message.messageId ?: 0)
        if (local != null) {
            config.deleteMessage(local)
        }
        config.updateMessage(message)
    }

    // A thrown call becomes InternetConnectionError or Exclusion, as in the other repositories.
    private suspend fun <T> safeCall(block: suspend () -> Result<T>): Result<T> =
        try { block() } catch (e: Exception) { classifyException(e) }

    // The body's own transform when it has one, else the body itself (Unit for empty answers).
    @Suppress("UNCHECKED_CAST")
    private fun <T> Response<*>.transform(): Result<T> =
        Result.Success(body().let { if (it is Transformer<*>) it.transform() else it ?: Unit } as T)

    /**
     * Delegates to ErrorMapper.mapResponseError, which builds the Failure's error from the
     * response.
     */
    private fun responseError(response: Response<*>) = mapResponseError(response)
}
