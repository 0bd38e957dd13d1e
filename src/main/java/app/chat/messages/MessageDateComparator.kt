/*
 * Sorts chat messages by createdAt ascending; compareValues places any null date first.
 */
package app.chat.messages

import chat.message.ChatMessage

class MessageDateComparator : Comparator<ChatMessage> {

    override fun compare(p0: ChatMessage, p1: ChatMessage): Int {
        return compareValues(p0.createdAt, p1.createdAt)
    }

}
