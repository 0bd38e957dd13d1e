/*
 * Removes an attachment: the file repository deletes the file first, then the message sender
 * deletes it by id for this message.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.removeFileJob(file: HiceFile, message: ChatMessage) {
    chatFileRepository.deleteFile(file)
    messageSender.deleteFile(file.id, message)
}
