/*
 * Passes one upload progress value for a file to the presenter, which updates the row that has the
 * file's id.
 */
package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.feature.crypto.limits.LimitsPresenter.Companion.updateItemById
import com.qualeto.android.domain.entity.common.HiceFile

internal class UploadProgressUpdate(
    private val presenter: LimitsPresenter,
    private val file: HiceFile,
    private val progress: Float,
) {

    suspend operator fun invoke() {
        presenter.updateItemById(file.id, progress)
    }
}
