/*
 * View contract for the chat screen. Paged messages arrive as LiveData of PagedList together with
 * a ChatFileRepository. Online status, typing, send enablement, scroll position and recording
 * state keep their last call and are replayed on reattach. Progress, file and error events run
 * once, so a view recreated after their delivery does not see them again.
 */
package com.qualeto.android.presentation.view.chat

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import chat.message.ChatMessage
import app.chat.ChatFileRepository
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ChatView : BaseMvpView {
    /**
     * Passes the LiveData itself, so the view keeps observing later pages; the last call is
     * replayed on reattach.
     */
    fun showMessagesPage(
        data: LiveData<PagedList<ChatMessage>>,
        chatFiles: ChatFileRepository,
    )

    @OneExecution
    fun showFileOpened(file: HiceFile)

    @OneExecution
    fun showImageProgress(
        xmlRes: String,
        percent: Float,
    )

    @OneExecution
    fun showUploadProgress(
        messageId: Long,
        attachmentId: Float,
    )

    @OneExecution
    fun setAttachVisible(visible: Boolean)

    fun setOnlineStatus(online: Boolean)

    fun setTypingVisible(visible: Boolean)

    /**
     * Runs once, so a recreated view does not restore the loading-more state.
     */
    @OneExecution
    fun setLoadingMore(loading: Boolean)

    /**
     * Kept as the last call, so a recreated view returns to the same position.
     */
    fun setScrollPosition(position: Int)

    @OneExecution
    fun showAnimatedProgress(
        xBounds: Int,
        currentFrame: Int,
        bookmarkPosition: Int,
        clipLeft: Float,
    )

    /**
     * Forwards i as currentFrame to showAnimatedProgress, with the other three arguments fixed.
     */
    fun showProgressAnimation(i: Int) {
        showAnimatedProgress(0, i, 1, 125f)
    }

    @OneExecution
    fun showMessageProgress(
        info: ChatMessage,
        fileSize: Int,
        fileState: Float,
    )

    @OneExecution
    fun showFileDownload(file: HiceFile)

    @OneExecution
    fun showUnreadCount(count: Int)

    @OneExecution
    fun showEmptyChat()

    fun setRecordingState(xBounds: Boolean)

    fun clearInput()

    fun refreshChat()

    @OneExecution
    fun showFileSent(file: HiceFile)

    @OneExecution
    fun showChatError(message: String)

    fun setSendEnabled(enabled: Boolean)

    /** The draft may be null (none stored yet). */
    fun showMessage(message: ChatMessage?)

    fun scrollToBottom()

    /** Whether the chat's first (newest) page is the one on screen. */
    fun setFirstPageSelected(selected: Boolean)

    /** The loading indicator for new messages, shown after a short delay. */
    fun showLoadingIndicatorDelay()
}
