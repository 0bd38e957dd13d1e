/*
 * Holds the mutable paging bounds of a chat message list: whether older messages remain, the after
 * and before ids, and the current load state.
 */
package app.chat.messages

import com.qualeto.android.data.repository.chat.ChatDataSourceState

data class ChatBoundaryState(
    var hasMoreBefore: Boolean = true,
    var afterId: Long? = null,
    var beforeId: Long? = null,
    var state: ChatDataSourceState? = null,
) {

    override fun toString(): String =
        "Boundary(hasMoreBefore=$hasMoreBefore, afterId=$afterId, beforeId=$beforeId, state=$state)"

}
