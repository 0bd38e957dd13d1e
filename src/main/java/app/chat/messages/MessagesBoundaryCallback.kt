/*
 * Feeds a paged chat message list from the network: paging boundary events call ChatRepository to
 * fetch messages, and the results are stored with saveMessages. Each state change is written to
 * the shared status object and reported through action with a copy. onZeroItemsLoaded runs the
 * first load once, later pages go through loadPage, and start polls for newer messages based on
 * status.state.
 */
package app.chat.messages

import androidx.paging.PagedList
import app.crypto.result.Result
import app.util.AppUtils
import chat.message.ChatMessage
import chat.presenter.coroutines.ChatStateCallback
import com.qualeto.android.data.repository.chat.ChatDataSourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MessagesBoundaryCallback(
    private val scope: CoroutineScope,
    val repository: ChatRepository,
    var chatPersonHasBeenDeleted: Boolean,
    private val action: (Any?, Any?) -> Unit,
    private val presenterAction: ChatStateCallback
) : PagedList.BoundaryCallback<ChatMessage>() {

    /**
     * Taken around each fetch and save in loadPage, so only one page request runs at a time; the
     * first fetch in onZeroItemsLoaded does not take it.
     */
    val job = Mutex()
    /**
     * Checked and set under synchronized(this) so the first load starts only once; it is never
     * reset, so later zero-item callbacks return early.
     */
    private var initialLoadStarted = false
    /**
     * Cleared after the first load, so FIRST_INIT is reported once, whether that load succeeded or
     * failed.
     */
    var firstInit = true

    /**
     * Mutable state that start's loop reads; callbacks get copies so later changes do not alter
     * what they hold.
     */
    val status = ChatBoundaryState()

    override fun onItemAtFrontLoaded(itemAtFront: ChatMessage) {
        // Front loads run only while the front message has an id to anchor on.
        if (itemAtFront.messageId != null)
            scope.launch {
                loadPage(afterId = itemAtFront.messageId)
            }
    }

    override fun onItemAtEndLoaded(itemAtEnd: ChatMessage) {
        // End loads fetch older messages, so they run only while hasMoreBefore is set.
        if (status.hasMoreBefore)
            scope.launch {
                loadPage(beforeId = itemAtEnd.messageId)
            }
    }

    override fun onZeroItemsLoaded() {
        synchronized(this) {
            if (initialLoadStarted.not()) {
                initialLoadStarted = true
                setState(ChatDataSourceState.FIRST_LOADING)
            } else return
        }
        scope.launch {
            val w = repository.fetchMessages()
            // FINISH is reported before the result is checked, so listeners see it on failure as
            // well as on success.
            AppUtils.withMainContext { setState(ChatDataSourceState.FINISH) }
            if (w !is Result.Success) {
                AppUtils.withMainContext {
                    status.state = ChatDataSourceState.ERROR_FIRST_LOADING
                    // Failures go to presenterAction with the raw result instead of through
                    // action.
                    presenterAction.invoke(w, status.state!!, status.copy())
                }
            } else {
                // A missing hasMoreBefore counts as true, so end loads keep being requested.
                status.hasMoreBefore = w.data.hasMoreBefore ?: true

                w.data.messages?.let {
                    repository.saveMessages(it.map { message -> message as ChatMessage })
                    if (it.isEmpty()) AppUtils.withMainContext { setState(ChatDataSourceState.EMPTY) }
                }

                val chat = w.data.chat
                val defaultMsg = chat?.defaultMessage
                repository.prepareChat(defaultMsg)
                repository.markMessages(chat?.messagesWithMarks ?: emptyList())

                AppUtils.withMainContext { setState(ChatDataSourceState.SUCCESS_FIRST) }
            }
            AppUtils.withMainContext {
                if (firstInit) {
                    firstInit = false
                    setState(ChatDataSourceState.FIRST_INIT)
                }
            }
        }
    }

    fun setState(state: ChatDataSourceState) {
        status.state = state
        // status.state was just assigned, so the !! cannot throw here.
        action.invoke(status.state!!, status.copy())
    }

    suspend fun loadPage(
        afterId: Long? = null,
        beforeId: Long? = null
    ) {
        // beforeId wins when both ids are given: loadPage(afterId = 5, beforeId = 3) records
        // beforeId 3 and reports BEFORE_LOADING, but both ids still go to fetchMessages.
        val newState =
            if (beforeId != null) {
                status.beforeId = beforeId
                ChatDataSourceState.BEFORE_LOADING
            } else {
                status.afterId = afterId
                ChatDataSourceState.AFTER_LOADING
            }

        AppUtils.withMainContext { setState(newState) }

        // The fetch runs in a new coroutine, so loadPage returns once the loading state is set,
        // without waiting for the result.
        scope.launch {
            job.withLock {
                repository.fetchMessages(afterId, beforeId).also {
                    if (it is Result.Success) {
                        status.hasMoreBefore = it.data.hasMoreBefore ?: true
                        it.data.messages?.let { list ->
                            repository.saveMessages(list.map { message -> message as ChatMessage })
                            if (list.isEmpty()) AppUtils.withMainContext {
                                setState(ChatDataSourceState.EMPTY)
                            }
                        }
                        // The answers the bank lists with a mark get their stars, as on the first load.
                        repository.markMessages(it.data.chat?.messagesWithMarks ?: emptyList())
                        AppUtils.withMainContext { setState(ChatDataSourceState.SUCCESS) }
                        return@withLock
                    }

                    AppUtils.withMainContext { setState(ChatDataSourceState.ERROR) }
                }
            }
        }
    }

    // Every 15 seconds, while idle, loads the messages after the latest known one.
    suspend fun start() = coroutineScope {
        launch {
            if (isActive.not()) return@launch
            delay(15_000)
            while (true) {
                // Only settled states start a poll; during a load such as AFTER_LOADING the tick
                // is skipped and checked again 15 seconds later.
                when (status.state) {
                    ChatDataSourceState.SUCCESS,
                    ChatDataSourceState.SUCCESS_FIRST_PAGE_NEW_MESSAGES,
                    ChatDataSourceState.ERROR,
                    ChatDataSourceState.FIRST_INIT -> {
                        // Takes the first value of the last-key flow; if it is null, loadPage gets
                        // no ids and reports AFTER_LOADING.
                        val afterId = repository.dispatcher.observeLastMessageKey().firstOrNull()
                        loadPage(afterId = afterId)
                    }
                    else -> Unit
                }
                if (isActive.not()) return@launch
                delay(15_000)
            }
        }
    }
}
