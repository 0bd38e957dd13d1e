package app.main.observe

import chat.message.ChatMessage

/**
 * Told about each new chat message from the bank that NotificationInteractor lets through (not
 * muted, not already on the support chat screen).
 */
interface MessageObserver {
    fun invoke(message: ChatMessage)
}
