/*
 * Retries sending the message with errors reported through errorHandler, then refreshes that
 * message once the retry call returns.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.sendAgainJob(message: ChatMessage) {
    messageSender.retryMessage(
        message = message,
        succ = errorHandler,
    )

    refreshMessage(message)
}
