package com.qualeto.android.presentation.presenter.chat

import analytics.AnalyticsEvent
import android.content.Context
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.ChatFileRepository
import app.chat.MessageSender
import chat.message.ChatMessage
import app.chat.messages.ChatBoundaryState
import app.chat.messages.MessagesBoundaryCallback
import chat.presenter.coroutines.ChatPageObserveCoroutine
import chat.presenter.coroutines.ChatProgressCallback
import chat.presenter.coroutines.ChatStateCallback
import chat.presenter.coroutines.ObserveUploadProgress
import chat.presenter.coroutines.removeFileJob
import chat.presenter.coroutines.setDraftJob
import chat.presenter.coroutines.scrollTopNewMessagesJob
import chat.presenter.coroutines.addFileCoroutine
import chat.presenter.coroutines.logChatMessageSentCoroutine
import chat.presenter.coroutines.OnBundleSnackRestore
import chat.presenter.coroutines.sendAgainJob
import chat.presenter.coroutines.sendMessageJob
import chat.presenter.coroutines.updateDraftJob
import android.os.Bundle
import com.qualeto.android.data.repository.chat.ChatDataSourceState
import kotlinx.coroutines.flow.firstOrNull
import download.DownloadListener
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ChatReason
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.view.chat.ChatView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.SourceProvider
import app.util.AppUtils.getOrCreateScope
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import app.ui.helpers.getRussianResources
import moxy.InjectViewState
import app.net.progress.ChatPageFragmentArgs
import app.crypto.result.Result
import analytics.ChatAnalytics

@InjectViewState
class ChatPagePresenter(
    private val context: Context,
    private val clientRepository: ClientRepository,
    val messageSender: MessageSender,
    val chatFileRepository: ChatFileRepository,
    val analytics: ChatAnalytics,
    private val args: ChatPageFragmentArgs
) : BaseMvpPresenter<ChatView>() {

    /**
     * One job per fileId. An entry blocks a second download of the same file until the completion
     * callback removes it, on the download's IO thread.
     */
    private val downloads = java.util.concurrent.ConcurrentHashMap<String, Job>()
    private var progressCount = 0
    /**
     * getOrCreateScope runs at construction, but the provider is resolved on first read only, and
     * only once even if threads race.
     */
    val sourceProvider: SourceProvider by getOrCreateScope(this).let { diScope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { diScope.get<SourceProvider>() }
    }
    private var isChatInitialized = false
    val errorHandler: suspend (ChatMessage, Result<*>) -> Unit =
        { message, error -> onChatError(message, error) }
    var job: Job? = null
    /** Whether the attach control shows; the first-visible-item check sets it from the scroll position. */
    var attachVisible = false
    /** Unread bank messages, shown on the scroll button. */
    var unreadCount = 0
    var boundaryState = ChatBoundaryState()

    /**
     * Success with declined files shows a dialog and removes those files. Failure is tracked, and
     * an all-declined failure cancels the message. Any other result goes to handleError and is
     * tracked as a connection or REST error.
     */
    private suspend fun onChatError(message: ChatMessage, result: Result<*>) {
        when (result) {
            is Result.Success -> {
                // A successful send with no declined files needs nothing further.
                val declinedFiles = message.declinedFiles ?: return
                AppUtils.withMainContext {
                    viewState?.showInfoDialog(
                        titleRes = R.string.warning,
                        positiveButtonText = R.string.ok,
                        messageText = context.getString(
                            R.string.chat3_failed_to_upload_files,
                            declinedFiles.mapNotNull { it.file?.fileName }.joinToString(),
                            context.getRussianResources().getQuantityString(
                                R.plurals.file_is_declined,
                                declinedFiles.size,
                                declinedFiles.size
                            )
                        )
                    )
                }
                // Declined entries without a file still count in the dialog's plural but get no
                // removal job. With 3 declined and one lacking a file, 2 names are listed, the
                // count is 3, and 2 jobs start.
                declinedFiles.mapNotNull { it.file }.map { scope.launch { removeFileJob(it, message) } }
            }
            is Result.Failure -> {
                val event = AnalyticsEvent.Action.Error("Chat.message.error")
                event.params = Collections.singletonMap("reason", ChatReason.REST.value)
                analytics.tracker.trackEvent(event)
                // Nothing was accepted, so the whole message and its files are dropped rather than
                // kept for a retry.
                if (result.error is Error.AllFilesDeclined) {
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = R.string.chat3_all_files_declined_title,
                            messageRes = R.string.chat3_all_files_declined,
                            positiveButtonText = R.string.ok
                        )
                    }
                    cancelSending(message)
                } else handleError(result)
            }
            else -> {
                handleError(result)
                val reason = when (result) {
                    is Result.InternetConnectionError -> ChatReason.CONNECTION
                    else -> ChatReason.REST
                }
                val event = AnalyticsEvent.Action.Error("Chat.message.error")
                event.params = Collections.singletonMap("reason", reason.value)
                analytics.tracker.trackEvent(event)
            }
        }
    }

    companion object {
        // Marks the message's files that are still uploading (or have no status) as failed.
        suspend fun ChatPagePresenter.markFailedUploads(message: ChatMessage) {
            // A null id list, or a null result from deleteFiles, marks nothing. Files without a
            // path are never marked.
            message.dbFileIds?.let { dbFileIds ->
                messageSender.fileRepository.database.getHiceFileDao().findByIds(dbFileIds).forEach { file ->
                    val status = file.hiceFileStatus
                    if (
                        (status == null
                        ||
                        status == HiceFileStatus.UPLOADING
                        ||
                        status == HiceFileStatus.UPLOADING_FAILED)
                        &&
                        file.path != null
                    ) {
                        chatFileRepository.failedUpload(file, message)
                    }
                }
            }
        }

        // Looks at up to [limit] items from [index] on; stops at the first seen or client item.
        fun findFirstUnsent(
            index: Int,
            list: PagedList<ChatMessage>?,
            limit: Int
        ): ChatMessage? {
            // Each call consumes one unit of limit, so limit bounds the recursion depth. A null
            // list or an unloaded index yields a null item and the walk moves on.
            val item = list?.getOrNull(index)
            return when {
                limit == 0 || index < 0 -> null
                item?.fromClient == true || item?.seen == true -> null
                // Unseen non-client items with a waitingMessage are passed over without ending the
                // walk. With [waiting, plain unseen] from index 0, the result is index 1.
                item != null && item.seen == false && item.fromClient == false && item.waitingMessage == null -> item
                else -> findFirstUnsent(index + 1, list, limit - 1)
            }
        }
    }

    /**
     * Files are deleted before returning. The message row is deleted later on scope, so the cancel
     * event is tracked before that delete finishes.
     */
    fun cancelSending(message: ChatMessage) {
        message.files?.forEach { chatFileRepository.deleteFile(it) }
        scope.launch { messageSender.repository.database.getMessagesDao().deleteMessage(message) }
        analytics.tracker.trackEvent(AnalyticsEvent.Action.Cancel("Chat.message.error.cancel"))
    }

    /**
     * Files without a fileId cannot be keyed and are ignored.
     */
    fun download(file: HiceFile) {
        val fileId = file.fileId ?: return
        if (fileId !in downloads.keys) {
            // Recorded before it starts, so a download that ends at once cannot leave its record behind (which
            // would refuse every later download of the file).
            val job = scope.launch(start = CoroutineStart.LAZY) {
                chatFileRepository.downloadFile(file, context.cacheDir, DownloadListener {
                    downloads.remove(fileId)
                })
            }
            downloads[fileId] = job
            job.start()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // Null details or an unlisted status end the coroutine with nothing shown.
            when (clientRepository.getClientDetails()?.chatStatus) {
                ClientDetails.ChatStatus.BLOCKED -> AppUtils.withMainContext {
                    viewState?.setScrollPosition(R.string.account_is_blocked_for_security_reasons)
                }
                ClientDetails.ChatStatus.UNAVAILABLE -> AppUtils.withMainContext {
                    viewState?.setScrollPosition(R.string.chat_is_not_available)
                }
                ClientDetails.ChatStatus.AVAILABLE -> {
                    AppUtils.withMainContext {
                        viewState?.scrollToBottom()
                        viewState?.setTypingVisible(false)
                        viewState?.setRecordingState(false)
                        showMessages()
                        scope.launch { setDraftJob() }
                        chatFileRepository.registerProgressCallback(ChatProgressCallback(this@ChatPagePresenter))
                        chatFileRepository.observeUploadProgress(ObserveUploadProgress(this@ChatPagePresenter))
                        // Ui.Progress events arrive on the main dispatcher, and each one may start
                        // the progress animation.
                        EventBus.subscribe(
                            "ChatPagePresenter",
                            Dispatchers.Main,
                            Ui.Progress::class.java
                        ) { showProgress() }
                        ChatPageObserveCoroutine(scope, this@ChatPagePresenter).start()
                    }
                    // An available chat skips refreshClient, which runs only after the blocked or
                    // unavailable notice.
                    return@launch
                }
                else -> return@launch
            }
            val result = clientRepository.fetchClientDetails()
            if (result !is Result.Success) handleError(result)
        }

        // This runs for every chat status, blocked included, independent of the first coroutine.
        scope.launch {
            messageSender.repository.database.getMessagesDao().count().collect { count ->
                AppUtils.withMainContext { updateChatPageVisibility(this@ChatPagePresenter, count) }
            }
        }
    }

    fun showMessages() {
        // hideLoadingIndicator checks the same flag, so the indicator is shown and hidden in
        // pairs.
        if (args.isNewMessagesReceived) {
            viewState?.setLoadingMore(true)
            viewState?.showLoadingIndicatorDelay()
        }
        // The paging config needs maxSize >= pageSize + 2 × prefetchDistance, here 30 + 50 = 80.
        // 30000 keeps up to 1000 pages, and with placeholders off only loaded items are counted.
        viewState?.let { view ->
            val config = PagedList.Config.Builder()
                .setPageSize(30)
                .setPrefetchDistance(25)
                .setMaxSize(30000)
                .setEnablePlaceholders(false)
                .build()
            // The boundary callback also becomes messageSender.session, so each call replaces the
            // sender's session with the new pager's callback; its 15-second poll starts with it
            // (the messages a manager writes come into the open chat).
            view.showMessagesPage(
                LivePagedListBuilder(messageSender.repository.database.getMessagesDao().getMessagesPagingSource(), config)
                    .setBoundaryCallback(
                        MessagesBoundaryCallback(
                            scope,
                            messageSender.repository,
                            args.isNewMessagesReceived,
                            ::onBoundaryState,
                            ChatStateCallback(this)
                        ).also { messageSender.session = it; scope.launch { it.start() } }
                    )
                    .build(),
                chatFileRepository
            )
        }
    }

    /**
     * The chat's part of app.amount.input.CallbackDispatcher (kind 5), which stays out of the build:
     * the boundary callback's load states shown on the screen.
     */
    fun onBoundaryState(state: Any?, boundary: Any?) {
        when (state as ChatDataSourceState) {
            ChatDataSourceState.FIRST_LOADING -> viewState?.showProgress(iconResId = 0, isAlpha = false)
            ChatDataSourceState.FIRST_INIT -> viewState?.clearInput()
            ChatDataSourceState.SUCCESS_FIRST -> {
                viewState?.setOnlineStatus(online = false)
                viewState?.setLoadingMore(loading = false)
            }
            ChatDataSourceState.SUCCESS -> viewState?.setOnlineStatus(online = false)
            ChatDataSourceState.AFTER_LOADING -> viewState?.setSendEnabled(false)
            ChatDataSourceState.SUCCESS_FIRST_PAGE_NEW_MESSAGES -> scope.launch { scrollTopNewMessagesJob() }
            ChatDataSourceState.FINISH -> viewState?.hideLoading()
            else -> Unit
        }
        boundaryState = boundary as ChatBoundaryState
        viewState?.refreshChat()
    }

    /** Pages scrolled away from the newest messages; a bank message arriving there shows the new-message mark. */
    var pageIndex = 0

    /** The dashboard's chat item changed: loads the messages after the latest known one, as the 15-second poll does. */
    fun onChatChanged() {
        (messageSender.session as? MessagesBoundaryCallback)?.let { session ->
            scope.launch { session.loadPage(afterId = messageSender.repository.dispatcher.observeLastMessageKey().firstOrNull()) }
        }
    }

    /** The draft's send control follows what it holds (text or files). */
    suspend fun refreshMessage(message: ChatMessage) = AppUtils.withMainContext {
        viewState?.setSendEnabled(!message.text.isNullOrBlank() || !message.fileIds.isNullOrEmpty())
    }

    fun logAttachIncorrect(reason: ChatReason) {
        val event = AnalyticsEvent.Action.Attach("Chat.attach.incorrect")
        event.params = Collections.singletonMap("reason", reason.value)
        analytics.tracker.trackEvent(event)
    }

    fun logScrollDown(isNewMessageReceived: Boolean) {
        val event = AnalyticsEvent.Action.Scroll("Chat.scroll.down")
        event.params = Collections.singletonMap("new_message", isNewMessageReceived)
        analytics.tracker.trackEvent(event)
    }

    fun hideLoadingIndicator() {
        if (args.isNewMessagesReceived) {
            viewState?.hideLoading()
            viewState?.setLoadingMore(false)
        }
    }

    fun showProgress() {
        // The animation starts only while progressCount is 0.
        if (progressCount == 0) viewState?.showProgressAnimation(progressCount)
    }

    // The chat screen's calls (ChatPageFragment): each runs the job of this version that does it.

    /** The list position the screen last reported as the first one shown (0 is the newest message). */
    var lastVisiblePosition = 0

    /** The input widget's draft changed: it is stored. */
    fun saveDraft(draft: ChatMessage) {
        scope.launch { updateDraftJob(draft) }
    }

    fun addFile(file: HiceFile, draft: ChatMessage) {
        scope.launch { addFileCoroutine(file, draft) }
    }

    fun addFiles(files: List<HiceFile>) {
        scope.launch { messageSender.addFiles(null, ArrayList(files)) }
    }

    fun removeFile(file: HiceFile, draft: ChatMessage) {
        scope.launch { removeFileJob(file, draft) }
    }

    /** The send control: the draft goes to the bank, and the event is tracked. */
    fun send(draft: ChatMessage) {
        scope.launch {
            logChatMessageSentCoroutine(draft)
            sendMessageJob(draft)
        }
    }

    /** A failed message's "repeat" in its status popup. */
    fun resendMessage(message: ChatMessage) {
        scope.launch { sendAgainJob(message) }
    }

    /** Stops the download of the file, if one runs, and saves the file's row without a status. */
    suspend fun cancelDownload(file: HiceFile) {
        file.fileId?.let { downloads.remove(it)?.cancel() }
        chatFileRepository.saveUploadedFile(file)
    }

    /** A picked file is over the size limit. */
    fun onFileTooBig() {
        logAttachIncorrect(ChatReason.SIZE)
    }

    /** The scroll button goes down to the newest message. */
    fun onScrollButtonClick() {
        logScrollDown(unreadCount > 0)
        viewState?.showProgressAnimation(unreadCount)
    }

    /** The failed-to-load view's retry: the messages are loaded anew. */
    fun onRetryClick() {
        showMessages()
    }

    /** Pulled at the top of the list: the older messages before the oldest shown. */
    fun onRefreshTop() {
        (messageSender.session as? MessagesBoundaryCallback)?.let { session ->
            scope.launch { session.loadPage(beforeId = boundaryState.beforeId) }
        }
    }

    /** Pulled at the bottom: the messages after the latest known one. */
    fun onRefreshBottom() = onChatChanged()

    /** Messages came into the list: a screen at the newest message follows them. */
    fun onMessagesChanged() {
        if (lastVisiblePosition == 0) viewState?.showProgressAnimation(0)
    }

    fun onSnackResult(bundle: Bundle) {
        scope.launch { OnBundleSnackRestore(bundle, this@ChatPagePresenter).restore() }
    }

    /**
     * The screen scrolled to [position]: the first unseen bank message from there on is marked
     * seen (at the bank too) after a short pause, as the first-visible-item check does.
     */
    suspend fun markMessagesRead(position: Int, snapshot: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val message = findFirstUnsent(position, snapshot as PagedList<ChatMessage>, 10)
        if (message != null && !message.isMarkAsRead && message.seen == false) {
            job?.cancel()
            job = scope.launch {
                kotlinx.coroutines.delay(200)
                messageSender.finalizeMessage(message)
            }
        }
        attachVisible = position != 0
        AppUtils.withMainContext { viewState?.setAttachVisible(attachVisible) }
    }

    /** Scrolls the list to [message] as it stands in [snapshot]. */
    suspend fun scrollToMessage(snapshot: List<*>, message: ChatMessage, offset: Int, speed: Float) {
        val index = snapshot.indexOfFirst { (it as? ChatMessage)?.dbId == message.dbId }
        if (index >= 0) AppUtils.withMainContext { viewState?.showAnimatedProgress(index, 0, offset, speed) }
    }
}
