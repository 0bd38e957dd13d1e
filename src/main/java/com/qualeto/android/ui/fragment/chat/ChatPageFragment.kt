/*
 * Runs a chat screen. It binds the page layout, connects the input widget, scroll button, refresh
 * headers and attachment picker to the presenter, and carries out the presenter's view commands by
 * changing those views. The presenter is built from container-resolved dependencies plus the
 * navigation arguments. It drives the screen through the view interface methods, while user
 * actions and adapter callbacks flow back to it, many of them launched in its coroutine scope.
 * Messages arrive as a live paged list that showMessagesPage feeds into a combined adapter on a
 * reversed linear layout. Most view methods cast the binding to the page binding and do nothing
 * when it is null.
 */
package com.qualeto.android.ui.fragment.chat

import app.chat.ChatListAdapter
import app.chat.ChatMessageAdapter
import app.chat.ChatMessagesAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.screen.BaseFragment
import app.net.progress.ChatPageFragmentArgs
import app.net.progress.ToImagePreviewAction
import app.net.progress.ToolbarLayoutListener
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.R
import com.qualeto.android.core.analytics.ChatResendType
import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import com.qualeto.android.presentation.view.chat.ChatView
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.chat.InputChatWidget
import com.qualeto.core.ui.widget.chat.ScrollButton
import com.qualeto.core.ui.widget.doc.HiceDocumentView
import com.qualeto.core.ui.widget.doc.Type
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.ChatPageBinding
import com.qualeto.android.databinding.ItemIncomingMessageBinding
import app.navigation2.ToManagerEvaluateAction
import analytics.AnalyticsEvent
import extensions.AdapterChangeObserver
import extensions.ChatSmoothScroller
import extensions.UnreadCountObserver
import extensions.adjustKeyboardPadding
import extensions.applyDefaultInsetsListener
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.hide
import app.ui.helpers.hideKeyboard
import extensions.makeFullScreen
import app.ui.helpers.navigateActionFinallyIfExists
import chat.presenter.coroutines.checkMessageStatusCoroutine
import chat.presenter.coroutines.removeFileJob
import app.filelist.BindingViewHolder
import extensions.openFile
import extensions.setCountText
import extensions.setupRecycler
import extensions.showAlert
import extensions.showSnack
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import popup.StatusPopupView
import app.chat.ChatFileRepository
import app.paging.ViewFinder
import widgets.StatusPopupBinding
import java.io.File

class ChatPageFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ChatView {

    @InjectPresenter
    lateinit var presenter: ChatPagePresenter
    /**
     * Read lazily from the fragment arguments on first access; providePresenter reads it, so the
     * arguments must already be set when the presenter is created.
     */
    val args by navArgs<ChatPageFragmentArgs>()

    /**
     * Used as the presenter factory by the injection annotation; each dependency but args is
     * resolved with get() from the container by its parameter type.
     */
    @ProvidePresenter
    fun providePresenter() = ChatPagePresenter(
        context = get(),
        clientRepository = get(),
        messageSender = get(),
        chatFileRepository = get(),
        analytics = get(),
        args = args
    )

    /**
     * Assigned only in showMessagesPage; showMessageProgress, showUploadProgress,
     * showImageProgress and the scroll listener read it, and reading a lateinit property before
     * assignment throws.
     */
    lateinit var adapter: ChatListAdapter

    // Binds the inflated layout by hand, reporting the first view that is missing
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatPageBinding {
        val view = inflater.inflate(2131558570, container, false)
        // missingId is moved forward just before each lookup, so when a lookup returns null the
        // exception below names exactly that view.
        var missingId = 2131362387
        // The coordinator layout is only checked for presence; it is not handed to the binding.
        if (ViewFinder.findChildViewById<CoordinatorLayout>(view, 2131362387) != null) {
            missingId = 2131362640
            val failedToLoadView = ViewFinder.findChildViewById<FailedToLoadView>(view, 2131362640)
            if (failedToLoadView != null) {
                missingId = 2131362895
                val inputWidget = ViewFinder.findChildViewById<InputChatWidget>(view, 2131362895)
                if (inputWidget != null) {
                    missingId = 2131363508
                    val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, 2131363508)
                    if (recyclerView != null) {
                        missingId = 2131363576
                        val scrollButton = ViewFinder.findChildViewById<ScrollButton>(view, 2131363576)
                        if (scrollButton != null) {
                            missingId = 2131364081
                            val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, 2131364081)
                            if (toolbar != null) {
                                missingId = 2131364377
                                val titleText = ViewFinder.findChildViewById<MaterialTextView>(view, 2131364377)
                                if (titleText != null) {
                                    missingId = 2131364434
                                    val titleText2 = ViewFinder.findChildViewById<MaterialTextView>(view, 2131364434)
                                    if (titleText2 != null) {
                                        missingId = 2131364617
                                        val refreshHeaderBottom =
                                            ViewFinder.findChildViewById<RefreshHeaderView>(view, 2131364617)
                                        if (refreshHeaderBottom != null) {
                                            missingId = 2131364637
                                            val refreshHeaderTop =
                                                ViewFinder.findChildViewById<RefreshHeaderView>(view, 2131364637)
                                            if (refreshHeaderTop != null) {
                                                missingId = 2131364656
                                                val loadingView = ViewFinder.findChildViewById<View>(view, 2131364656)
                                                if (loadingView != null) {
                                                    // Ten child views plus the root go into the binding;
                                                    // the root is cast rather than looked up, so a
                                                    // different root type throws a ClassCastException
                                                    // here.
                                                    return ChatPageBinding(
                                                        view as ConstraintLayout,
                                                        failedToLoadView,
                                                        inputWidget,
                                                        recyclerView,
                                                        scrollButton,
                                                        toolbar,
                                                        titleText,
                                                        titleText2,
                                                        refreshHeaderBottom,
                                                        refreshHeaderTop,
                                                        loadingView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package, type and entry name so the
        // message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ChatPageBinding?)?.apply {
            root.makeFullScreen()
            inputWidget.adjustKeyboardPadding()
            toolbar.setOnNavClickListener {
                findNavController().navigateUp()
            }
            scrollButton.setOnClickListener {
                presenter.onScrollButtonClick()
            }
            // The insets callback does nothing; only the default handling of the listener helper
            // applies.
            root.applyDefaultInsetsListener { _, _ -> }
            (binding as ChatPageBinding?)?.let { pageBinding ->
                val inputWidget = pageBinding.inputWidget
                val toolbar = pageBinding.toolbar
                // The listener runs on every global layout pass of the toolbar's tree and receives
                // both the toolbar and the whole page binding.
                toolbar.viewTreeObserver.addOnGlobalLayoutListener(
                    ToolbarLayoutListener(
                        toolbar,
                        pageBinding
                    )
                )
                // Called by the widget when a picked file is too large; the presenter decides how
                // to report it.
                inputWidget.tooBigListener = {
                    presenter.onFileTooBig()
                }
                // The attach button opens the file selector (the chat's branch of the dispatcher,
                // app.dispatch4.ActionInvoker kind 2, run in place).
                inputWidget.setOnAttachClickListener {
                    presenter.analytics.tracker.track(AnalyticsEvent.Click.Element("Chat.attach"))
                    // The sheet receives the widget's current attachment count and URIs, together
                    // with the true flag.
                    app.dispatch4.FileSelectorSheet.newInstance(true, inputWidget.attachmentsCount, inputWidget.attachmentsURIs)
                        .show(parentFragmentManager, "FileSelectorBottomSheetDialogFragment")
                }
                // The fragment-ktx extension registers on the parent fragment manager, which is
                // the manager the sheet is shown on. The registration is tied to this fragment's
                // lifecycle, so results under that key reach the widget's attachment listener.
                this@ChatPageFragment.setFragmentResultListener(
                    "FILE_SELECTOR_REQUEST_KEY",
                    inputWidget.attachmentListener
                )
            }
        }
    }

    /**
     * The typing state is shown through the top refresh header's canShow flag.
     */
    override fun setTypingVisible(visible: Boolean) {
        (binding as ChatPageBinding?)?.refreshHeaderTop?.canShow = visible
    }

    /**
     * The recording state is shown through the bottom refresh header's canShow flag.
     */
    override fun setRecordingState(recording: Boolean) {
        (binding as ChatPageBinding?)?.refreshHeaderBottom?.canShow = recording
    }

    override fun showMessage(message: ChatMessage?) {
        (binding as ChatPageBinding?)?.apply {
            // The draft is restored only for a non-null message. The five callbacks below are
            // assigned on every call, replacing any earlier ones rather than adding to them.
            message?.let { inputWidget.setDraft(it) }
            inputWidget.onSaveDraft = { draft ->
                presenter.saveDraft(draft)
            }
            inputWidget.onAddFile = { file, draft ->
                presenter.addFile(file, draft)
            }
            inputWidget.onAddFiles = { files ->
                presenter.addFiles(files)
            }
            inputWidget.onRemoveFile = { file, draft ->
                presenter.removeFile(file, draft)
            }
            inputWidget.onSend = { text ->
                presenter.send(text)
            }
        }
    }

    override fun showSnackBar(
        title: Int?,
        titleText: String?,
        message: Int?,
        anchorView: View?,
        backgroundColor: Int,
        textColor: Int,
        isError: Boolean,
        action: (() -> Unit)?
    ) {
        // The snack is anchored to the input widget. Its gravity is TOP only while the
        // failed-to-load banner is visible. If the banner is gone or the binding is null, the
        // comparison with true fails and BOTTOM is used.
        val pageBinding = binding as ChatPageBinding?
        showSnack(
            title,
            titleText,
            message,
            pageBinding?.inputWidget,
            if (pageBinding?.let { it.failedToLoadView.visibility == View.VISIBLE } == true) {
                Gravity.TOP
            } else {
                Gravity.BOTTOM
            }
        )
    }

    override fun setOnlineStatus(online: Boolean) {
        (binding as ChatPageBinding?)?.apply {
            // The banner's fade visibility follows the online flag, and tapping the banner asks
            // the presenter to retry.
            failedToLoadView.setFadeVisible(online)
            failedToLoadView.setOnClickListener {
                presenter.onRetryClick()
            }
        }
    }

    override fun showUnreadCount(count: Int) {
        (binding as ChatPageBinding?)?.apply {
            // Each call registers another observer on the current adapter, and earlier observers
            // are not removed. With no adapter set yet, nothing is registered.
            recyclerView.adapter?.registerAdapterDataObserver(
                UnreadCountObserver(recyclerView, count)
            )
        }
    }

    override fun refreshChat() {
        (binding as ChatPageBinding?)?.refreshHeaderTop?.stopRefreshing()
    }

    override fun scrollToBottom() {
        (binding as ChatPageBinding?)?.apply {
            // Pulling on either header is routed to the matching presenter refresh; calling again
            // replaces the earlier listeners.
            refreshHeaderTop.setOnRefreshListener {
                presenter.onRefreshTop()
            }
            refreshHeaderBottom.setOnRefreshListener {
                presenter.onRefreshBottom()
            }
        }
    }

    /** This screen has no view of its own for the first page; the list shows what there is. */
    override fun setFirstPageSelected(selected: Boolean) = Unit

    /**
     * The delayed indicator reuses the loading view immediately.
     */
    override fun showLoadingIndicatorDelay() = setLoadingMore(true)

    override fun setLoadingMore(loading: Boolean) {
        (binding as ChatPageBinding?)?.loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showAnimatedProgress(
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Float
    ) {
        (binding as ChatPageBinding?)?.apply {
            val context = recyclerView.context
            // p3, p4 and p2 are passed to the scroller in that order, and p1 becomes the adapter
            // position to scroll to.
            val scroller: RecyclerView.SmoothScroller = ChatSmoothScroller(p3, p4, p2, context)
            // The cast needs the linear layout manager installed by showMessagesPage; before that
            // the manager is null and the cast throws.
            scroller.targetPosition = p1
            (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
        }
    }

    override fun showMessageProgress(message: ChatMessage, offset: Int, speed: Float) {
        // The snapshot is taken before the coroutine starts, so the presenter searches a fixed
        // copy while the paged list keeps loading. With no list submitted yet, nothing happens.
        val snapshot = adapter.currentList?.snapshot() ?: return
        presenter.scope.launch {
            presenter.scrollToMessage(snapshot, message, offset, speed)
        }
    }

    override fun setScrollPosition(position: Int) {
        (binding as ChatPageBinding?)?.titleText?.setCountText(position)
    }

    override fun showChatError(message: String) {
        // The error text is inserted into a formatted string resource before it is shown in a
        // one-button alert.
        val text = getString(2132017516, message)
        showAlert(
            title = 2132017517,
            positiveButton = 2132018136,
            message = text
        )
    }

    override fun clearInput() {
        (binding as ChatPageBinding?)?.apply {
            // Every adapter change calls the presenter's onMessagesChanged. Each call adds another
            // observer, so repeated calls make the presenter hear each change several times.
            val observer = AdapterChangeObserver {
                presenter.onMessagesChanged()
            }
            recyclerView.adapter?.registerAdapterDataObserver(observer)
        }
    }

    override fun showEmptyChat() {
        (binding as ChatPageBinding?)?.apply {
            val buttonBinding = scrollButton.binding
            // Clears the icon and rewinds the animation to its start before showing it, so the
            // button fades in over 200 ms with a fresh animation.
            buttonBinding.icon.setImageResource(0)
            buttonBinding.animation.progress = 0f
            buttonBinding.animation.visibility = View.VISIBLE
            scrollButton.fadeInDefault(200L)
        }
    }

    override fun showProgress(p1: Int, p2: Int, p3: Boolean, p4: Boolean) {
        (binding as ChatPageBinding?)?.failedToLoadView?.setVisibleProgressBar(true)
    }

    override fun setSendEnabled(enabled: Boolean) {
        (binding as ChatPageBinding?)?.apply {
            if (enabled) {
                // The early return keeps the fade-out below from running right after the fade-in.
                titleText2.fadeInDefault(200L)
                return
            }
            titleText2.fadeOut(200L)
        }
    }

    override fun showUploadProgress(
        progress: Long,
        speed: Float
    ) {
        // Progress is pushed to two groups of holders: the callbacks' active holders and the chat
        // adapter's holders. Each holder in the chat adapter must be a BindingViewHolder with an
        // incoming message binding, or the cast throws.
        for (holder in adapter.callbacks.activeHolders) {
            holder.binding.documentsView.updateProgress(progress, speed)
        }
        for (holder in adapter.chatAdapter.viewHolders) {
            ((holder as BindingViewHolder<*>).binding as ItemIncomingMessageBinding).documents.updateProgress(progress, speed)
        }
    }

    override fun showImageProgress(
        fileId: String,
        percent: Float
    ) {
        // Same two holder groups as showUploadProgress, but each document view updates only the
        // file whose id matches.
        for (holder in adapter.callbacks.activeHolders) {
            holder.binding.documentsView.updateProgressByFileId(fileId, percent)
        }
        for (holder in adapter.chatAdapter.viewHolders) {
            ((holder as BindingViewHolder<*>).binding as ItemIncomingMessageBinding).documents.updateProgressByFileId(fileId, percent)
        }
    }

    override fun setAttachVisible(isScrolled: Boolean) {
        (binding as ChatPageBinding?)?.scrollButton?.let { button ->
            val buttonBinding = button.binding
            if (isScrolled) {
                // While the button's animation is visible, its icon is left alone so the running
                // animation is not replaced.
                if (buttonBinding.animation.visibility != View.VISIBLE) {
                    buttonBinding.icon.setImageResource(2131231400)
                }
                button.visibility = View.VISIBLE
                return
            }
            // Hiding resets the icon and stops the animation, so the next show starts from the
            // plain icon.
            buttonBinding.icon.setImageResource(2131231400)
            buttonBinding.animation.hide()
            button.visibility = View.GONE
        }
    }

    override fun showFileSent(file: HiceFile) {
        // Opens the preview screen for the file; this is also the fallback when an external app
        // cannot open it.
        navigateActionFinallyIfExists(
            ToImagePreviewAction(file)
        )
    }

    override fun showMessagesPage(
        messages: LiveData<PagedList<ChatMessage>>,
        fileRepository: ChatFileRepository
    ) {
        // The two child adapters share the same download, control, no-app, group and rating
        // callbacks. Only the second one also gets status clicks and message status checks.
        val messagesAdapter = ChatMessagesAdapter(
            viewLifecycleOwner,
            fileRepository,
            ::onDownload,
            ::onControl,
            ::onNoApp,
            ::onGroupExpanding,
            ::onRating
        )
        val messageAdapter = ChatMessageAdapter(
            viewLifecycleOwner,
            fileRepository,
            ::onDownload,
            ::onControl,
            ::onStatusClick,
            ::onNoApp,
            ::checkMessageStatus,
            ::onGroupExpanding,
            ::onRating
        )
        val listAdapter = ChatListAdapter(messagesAdapter, messageAdapter)
        // The field is set before the observer below, so the first submitted list goes to this
        // adapter.
        adapter = listAdapter
        (binding as ChatPageBinding?)?.let { pageBinding ->
            val recyclerView = pageBinding.recyclerView
            recyclerView.adapter = listAdapter
            // Keeps up to 40 off-screen holders attached before they are recycled, so items
            // scrolled just out of view rebind less often.
            recyclerView.setItemViewCacheSize(40)
            val manager = LinearLayoutManager(requireContext())
            // Turns on the manager's layout flag and requests a new layout when it changes
            manager.assertNotInLayoutOrScroll(null)
            // Reversed layout puts adapter position 0 at the bottom, and the list grows upward. A
            // relayout is requested only when the flag actually changes.
            if (true != manager.reverseLayout) {
                manager.reverseLayout = true
                manager.requestLayout()
            }
            recyclerView.layoutManager = manager
            // Every new paged list from the live data replaces the adapter's list, and only while
            // the view lifecycle is active.
            messages.observe(viewLifecycleOwner) { pagingData ->
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(pagingData as PagedList<Any>)
            }
            if (recyclerView.layoutManager is LinearLayoutManager) {
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Captured once when the listener is created, so it keeps pointing at the
                    // manager installed above.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        if ((recyclerView.adapter?.itemCount ?: 0) > 0) {
                            // findFirstVisibleItemPosition returns -1 when nothing is visible.
                            // With the reversed layout it gives the lowest visible position, which
                            // is the item nearest the bottom.
                            val position = layoutManager.findFirstVisibleItemPosition()
                            if (position > -1) {
                                val snapshot = adapter.currentList?.snapshot() ?: return
                                presenter.lastVisiblePosition = position
                                // A new coroutine is launched on every scroll callback. Each one
                                // marks messages read from the recorded position, using its own
                                // snapshot.
                                presenter.scope.launch {
                                    presenter.markMessagesRead(position, snapshot)
                                }
                            }
                        }
                    }
                })
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                    // canScrollVertically(-1) is false only at the top edge. Example: at the top
                    // with hasMoreBefore true, the top header may show. Scrolled away from the
                    // top, it may not, whatever the boundary state.
                    val canScrollVertically = view.canScrollVertically(-1)
                    presenter.viewState?.setTypingVisible(
                        !canScrollVertically && presenter.boundaryState.hasMoreBefore
                    )
                }

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {}
            })
            recyclerView.setupRecycler()
        }
    }

    override fun showFileDownload(file: HiceFile) {
        (binding as ChatPageBinding?)?.inputWidget?.removeAttachment(file)
    }

    override fun showFileOpened(file: HiceFile) {
        // A local path is turned into a content URI through the file provider; without a path, the
        // file's own URI is used. When both are null, nothing is opened.
        val context = requireContext()
        (
            file.path?.let {
                FileProvider.getUriForFile(
                    context,
                    "com.qualeto.android.common.provider.HiceFileProvider",
                    File(it)
                )
            } ?: file.uri
            )?.let { uri ->
            requireContext().openFile(
                uri = uri,
                onError = {
                    showFileSent(file)
                }
            )
        }
    }

    private fun onDownload(file: HiceFile) {
        presenter.download(file)
    }

    private fun onControl(fileView: HiceDocumentView, message: ChatMessage) {
        val scope = presenter.scope
        val chatAnalytics = presenter.analytics
        // The presenter receives a copy of the file. The status is read again from the view, and
        // when the view has no file nothing happens.
        fileView.getHiceFile()?.copy()?.let { file ->
            when (fileView.getHiceFile()?.hiceFileStatus) {
                // A file with no status is treated like a failed download and is downloaded again.
                null, HiceFileStatus.DOWNLOADING_FAILED -> {
                    presenter.download(file)
                }

                // Removing an uploaded file runs in the presenter scope, and the delete event
                // records the file extension.
                HiceFileStatus.UPLOADED -> {
                    scope.launch {
                        presenter.removeFileJob(file, message)
                    }
                    val extension = file.extension
                    val event: AnalyticsEvent = AnalyticsEvent.Chat.AttachDelete("Chat.message.attach.delete")
                    event.params = mapOf("attach_type" to extension)
                    chatAnalytics.tracker.trackEvent(event)
                }

                HiceFileStatus.UPLOADING_FAILED -> {
                    // The upload is retried only for a file with a local path, but the resend is
                    // logged either way.
                    if (file.path != null) {
                        scope.launch { presenter.chatFileRepository.failedUpload(file, message) }
                    }
                    chatAnalytics.logChatResend(ChatResendType.FILE, 1)
                }

                HiceFileStatus.DOWNLOADING -> {
                    scope.launch {
                        presenter.cancelDownload(file)
                    }
                }

                HiceFileStatus.DOWNLOADED -> {
                    // Media-type views always go to the preview. Other views open non-image,
                    // non-video files in an external app and preview images and videos.
                    when (fileView.getCurrentType()) {
                        Type.Media -> presenter.viewState.showFileSent(file)
                        else -> if (!fileView.isImage() && !fileView.isVideo()) {
                            presenter.viewState.showFileOpened(file)
                        } else {
                            presenter.viewState.showFileSent(file)
                        }
                    }
                    val extension = file.extension
                    val event: AnalyticsEvent = AnalyticsEvent.Chat.Attach("Chat.message.attach")
                    event.params = mapOf("attach_type" to extension)
                    chatAnalytics.tracker.trackEvent(event)
                }

                else -> Unit
            }
        }
    }

    private fun onNoApp() {
        // The omitted arguments take the defaults of the view interface declaration, since an
        // override cannot declare its own; the snack is anchored like any other.
        showSnackBar(null, getString(R.string.error_no_app), null)
    }

    private fun onGroupExpanding() {
        presenter.analytics.tracker.trackEvent(AnalyticsEvent.Chat.AttachGroup("Chat.message.attach_group"))
    }

    private fun onRating(message: ChatMessage, rating: Int) {
        // Navigates to the manager evaluation only when the message has a manager id; the message
        // id is passed as a string.
        message.managerId?.let { managerId ->
            navigateActionFinallyIfExists(
                ToManagerEvaluateAction(
                    managerId,
                    rating,
                    message.messageId.toString()
                )
            )
        }
    }

    private fun onStatusClick(view: View, message: ChatMessage) {
        // Only failed messages react to a status tap; every other status is ignored.
        when (message.status) {
            MessageStatus.FAILED -> {
                val context = requireContext()
                val popup = StatusPopupView(context, null)
                // The popup layout is bound by hand in the same way as createBinding, and
                // missingId again names the view that is absent.
                val popupView = LayoutInflater.from(context).inflate(2131558524, null, false)
                var missingId = 2131364158
                val repeatButton = ViewFinder.findChildViewById<MaterialTextView>(popupView, 2131364158)
                if (repeatButton != null) {
                    missingId = 2131364457
                    val cancelButton = ViewFinder.findChildViewById<MaterialTextView>(popupView, 2131364457)
                    if (cancelButton != null) {
                        popup.binding = StatusPopupBinding(popupView as ConstraintLayout, repeatButton, cancelButton)
                        // Repeat resends the failed message and cancel stops its sending; each
                        // button runs its callback and then dismisses the dialog.
                        popup.onRepeatClick = {
                            presenter.resendMessage(message)
                        }
                        popup.onCancelClick = {
                            presenter.cancelSending(message)
                        }
                        val builder = AlertDialog.Builder(popup.context)
                        builder.setView(popup.binding.root)
                        val dialog: Dialog = builder.create()
                        // Must be requested before the dialog is shown.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // Without the dim flag the screen behind stays undimmed while the popup is
                        // open.
                        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        dialog.window?.attributes?.let { attributes ->
                            attributes.gravity = Gravity.TOP
                            // Places the popup beside the status icon, above it
                            val location = intArrayOf(0, 0)
                            view.getLocationOnScreen(location)
                            // Example: an icon 48 px square whose screen position is (100, 800),
                            // with dimension offsets of 16 and 24 px, gives x = 148 and y = 800 -
                            // 48 - 16 - 24 = 712.
                            attributes.x = view.width + location[0]
                            attributes.y = location[1] - view.height -
                                popup.resources.getDimensionPixelOffset(2131165442) -
                                popup.resources.getDimensionPixelOffset(2131166195)
                        }
                        popup.binding.repeatButton.setOnClickListener {
                            popup.onRepeatClick()
                            dialog.dismiss()
                        }
                        popup.binding.cancelButton.setOnClickListener {
                            popup.onCancelClick()
                            dialog.dismiss()
                        }
                        dialog.show()
                        // The window width comes from a dimension resource and the height wraps
                        // its content; this is applied after show.
                        dialog.window?.setLayout(
                            popup.resources.getDimensionPixelOffset(2131166247),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        return
                    }
                }
                // Reached when either popup button is missing from the inflated layout.
                val resourceName = popupView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> Unit
        }
    }

    private fun checkMessageStatus(message: ChatMessage) {
        // Runs in the presenter scope, so the check is not tied to the item view that asked for
        // it.
        presenter.scope.launch {
            presenter.checkMessageStatusCoroutine(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists. The fragment-ktx extension puts it on
        // the parent fragment manager, and snack results are handed to the presenter as a bundle.
        setFragmentResultListener("SNACK") { _, bundle ->
            presenter.onSnackResult(bundle)
        }
    }

    override fun onStop() {
        super.onStop()
        (binding as ChatPageBinding?)?.apply {
            // Focus is dropped and the keyboard hidden whenever the screen stops, so neither stays
            // up behind the next screen.
            inputWidget.clearFocus()
        }
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the snack listener from the parent fragment manager, the same manager it was
        // registered on in onCreate.
        parentFragmentManager.clearFragmentResultListener("SNACK")
    }
}
