package app.chat.messages

import com.qualeto.android.data.repository.chat.ChatDataSourceState

/**
 * Mutable paging progress; setState hands listeners copies of it.
 */
data class ChatBoundaryState(
    var hasMoreBefore: Boolean = false,
    var afterId: Long? = null,
    var beforeId: Long? = null,
    var state: ChatDataSourceState? = null
)
