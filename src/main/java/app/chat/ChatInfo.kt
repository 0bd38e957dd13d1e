/*
 * Chat metadata: an optional default message and manager-marked message ids.
 */
package app.chat

data class ChatInfo(
        val defaultMessage: String?,
        val messagesWithMarks: List<Mark>?
) {
    data class Mark(
            val managerId: String,
            val messageId: Long
    )
}
