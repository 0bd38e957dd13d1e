package chat.presenter.coroutines

import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

suspend fun ChatPagePresenter.cancelDownloadCoroutine(file: HiceFile) {
    // Stop the running job for this file, if any
    downloadJobs[file.fileId]?.h(null)
    // Called whether or not a job existed for this file id.
    fileRepository.uploadFile(file)
}
