/*
 * Fetches one page of a chat's messages and applies it. On success it saves the messages, prepares
 * the chat from its default message, applies marks and reports state. On failure it records ERROR
 * and hands the result to the callback's result listener. State updates run through
 * withMainContext, and repository calls stay in the caller's context.
 */
package app.chat.messages

import app.util.AppUtils.withMainContext
import app.crypto.result.Result
import chat.message.ChatMessage
import com.qualeto.android.data.repository.chat.ChatDataSourceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MessagesLoadCoroutine(
    private val callback: MessagesBoundaryCallback,
    private val chatRoom: Long?,
    private val beforeId: Long?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = callback.repository.fetchMessages(chatRoom, beforeId)

        // FINISH is sent as soon as the fetch returns, before the result is checked, so both
        // outcomes report it.
        withMainContext {
            callback.updateState(ChatDataSourceState.FINISH)
        }

        if (result is Result.Success) {

            val chatStatus = result.data

            if(beforeId != null) {
                // Only paged loads, where beforeId is non-null, update hasMoreBefore, and a
                // missing flag counts as true.
                callback.status.hasMoreBefore = chatStatus.hasMoreBefore ?: true
            }

            chatStatus.messages?.let { callback.repository.saveMessages(it.map { message -> message as ChatMessage }) }

            callback.repository.prepareChat(chatStatus.chat?.defaultMessage)

            callback.repository.markMessages(chatStatus.chat?.messagesWithMarks ?: emptyList())

            withMainContext {
                callback.updateState(ChatDataSourceState.SUCCESS)
            }

            // The flag is cleared before the 200 ms delay, so each enable yields a single extra
            // SUCCESS_FIRST_PAGE_NEW_MESSAGES.
            if(callback.boundaryEnabled) {
                callback.boundaryEnabled = false

                delay(200)

                withMainContext {
                    callback.updateState(ChatDataSourceState.SUCCESS_FIRST_PAGE_NEW_MESSAGES)
                }
            }

        }
        else {
            val chatDataSourceState = ChatDataSourceState.ERROR

            withMainContext  {
                callback.status.state = chatDataSourceState
                callback.resultListener(result, chatDataSourceState, callback.status.copy())
            }
        }

        // Only the very first load reports the initial state
        withMainContext {
            // This runs after both outcomes, and a load with a null chatRoom never clears
            // firstInit.
            if(chatRoom != null && callback.firstInit) {
                callback.firstInit = false
                callback.updateState(ChatDataSourceState.FIRST_INIT)
            }
        }
    }
}
