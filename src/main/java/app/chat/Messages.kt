/*
 * One page of chat messages, with flags for more messages either side.
 */
package app.chat

data class Messages(val hasMoreAfter: Boolean?,
                    val hasMoreBefore: Boolean?,
                    val messages: List<ChatMessageDto>?,
                    val chat: ChatInfo?)
