package app.bank.api

import app.chat.ChatInfo
import app.chat.ChatMessageDto

/**
 * Every call returns Any, so callers cast results themselves.
 */
interface ChatApi {

    suspend fun loadChats(): Any

    suspend fun loadChat(chatId: String): Any

    /**
     * Takes an ArrayList specifically, not any List.
     */
    suspend fun markMessages(messages: ArrayList<ChatInfo.Mark>): Any

    suspend fun deleteChat(chatId: String): Any

    suspend fun addMessages(chatId: String, messages: List<ChatMessageDto>): Any

    suspend fun updateChat(id: String, message: String): Any

    suspend fun sendMessages(messages: List<ChatMessageDto>): Any
}
