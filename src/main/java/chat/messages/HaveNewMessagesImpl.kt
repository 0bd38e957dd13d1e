package chat.messages

import app.chat.Messages
import app.chat.messages.ChatRepository
import app.crypto.result.Result
import callback.Loader
import chat.message.ChatMessage

class HaveNewMessagesImpl(
    private val repository: ChatRepository
) : Loader {

    /**
     * Anything other than Success2 with messages gives false; otherwise true only if a fetched
     * message has fromClient and seen both false, not null.
     */
    override suspend fun load(): Boolean {
        val messages = repository.fetchMessages(limit = 10)
            .let { it as? Result.Success2<Messages>}
            ?.data
            ?.messages ?: return false

        return messages
            .map { it as ChatMessage }
            .filter { it.fromClient == false }
            .any { it.seen == false }
    }
}
