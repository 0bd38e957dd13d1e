package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.domain.entity.common.HiceFile
import app.util.AppUtils

/**
 * Deletes the temp copy, then removes every entry with this fileId (or only this entry when it has none) and redraws.
 */
@Suppress("ProtectedMemberInFinalClass")
internal fun LimitsPresenter.removeFileCleanupCoroutine(file: HiceFile) {
    files.also { f ->
        file.path?.let { path -> AppUtils.deleteFile(path) }
        f.removeAll { if (file.fileId == null) it.id == file.id else it.fileId == file.fileId }
        showFiles(f)
    }
}
