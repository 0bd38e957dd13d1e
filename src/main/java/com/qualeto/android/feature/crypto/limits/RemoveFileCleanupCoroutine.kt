package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.domain.entity.common.HiceFile
import app.util4.AppUtils

/**
 * Deletes the temp copy, then removes every entry with this fileId and redraws.
 */
@Suppress("ProtectedMemberInFinalClass")
internal fun LimitsPresenter.removeFileCleanupCoroutine(file: HiceFile) {
    files.also { f ->
        file.path?.let { path -> AppUtils.deleteFile(path) }
        f.removeAll { it.fileId == file.fileId }
        showFiles(f)
    }
}
