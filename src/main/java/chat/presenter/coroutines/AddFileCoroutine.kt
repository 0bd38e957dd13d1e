/*
 * Saves the file against the stale message through messageSender and, only when the file has a
 * path, also records its upload as failed in chatFileRepository.
 */
package chat.presenter.coroutines

import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

suspend fun ChatPagePresenter.addFileCoroutine(file: HiceFile, staleMessage: ChatMessage) {
    messageSender.saveFile(file, staleMessage)
    if (file.path != null) {
        chatFileRepository.failedUpload(file, staleMessage)
    }
}
