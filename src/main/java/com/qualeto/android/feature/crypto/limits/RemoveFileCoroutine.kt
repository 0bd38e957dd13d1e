/*
 * Cancels the download keyed by fileId and the pending upload keyed by path. Entries without a
 * fileId, or with an error, go straight to cleanup on the main context. Others wait 300 ms and are
 * marked DELETING. Their temp copy is deleted, every entry with that fileId is removed, and the
 * list is redrawn.
 */
package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import app.util.AppUtils

@Suppress("ProtectedMemberInFinalClass")
internal suspend fun LimitsPresenter.removeFileCoroutine(file: HiceFile) {
    files.also { f ->
        downloadJobs[file.fileId]?.cancel()
        pendingUploads[file.path]?.cancel(CancellationException("cancel_upload"))

        if (file.fileId == null || file.error != null) {
            AppUtils.withMainContext {
                removeFileCleanupCoroutine(file)
            }
            return
        }

        delay(300)

        f.firstOrNull { it.fileId == file.fileId }?.fileStatus = HiceFileStatus.DELETING
        file.path?.let { path -> AppUtils.deleteFile(path) }
        f.removeAll { it.fileId == file.fileId }

        AppUtils.withMainContext {
            refreshAfterRemoveCoroutine()
        }
    }
}
