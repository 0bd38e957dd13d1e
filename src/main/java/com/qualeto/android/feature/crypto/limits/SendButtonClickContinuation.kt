/*
 * Sends the ids of the current files to deleteUseCase.loadLimitsList and updates the limits view
 * from the result. Three known failure kinds are marked as handled by adding the error to its own
 * errors list, which keeps them out of the generic handleServerError call. Every branch ends with
 * the view unblocked, and view work runs through AppUtils.withMainContext.
 */
package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.feature.crypto.limits.LimitsPresenter.Companion.updateItemById
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.HiceFileState
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.crypto.result.Result

suspend fun LimitsPresenter.sendButtonClickContinuation() {
    // Files whose fileId is null are left out of the request.
    val fileIds = files.mapNotNull { it.fileId }.toList()
    val result = deleteUseCase.loadLimitsList(ids = fileIds)
    when (result) {
        is Result.Failure -> {
            val error = result.error as Error

            // errors collected here are not passed on to the generic server error handling
            if (error is Error.MaxFilesExceeded) error.errors.add(error)
            if (error is Error.InvalidFiles) error.errors.add(error)
            if (error is Error.AlreadyProcessing) {
                error.errors.add(error)
                // AlreadyProcessing shows no dialog and instead reloads the list without the
                // waiting view.
                loadLimits(waitingViewShow = false)
            }

            if (error is Error.MaxFilesExceeded) {
                AppUtils.withMainContext { viewState.showInfoDialog(titleRes = 2132019461, title = error.title, messageText = error.message) }
            }
            if (error is Error.InvalidFiles) {
                // Each per-file error goes to the first file with the same fileId, and errors with
                // no matching file are ignored.
                error.fileErrors.forEach { singleError ->
                    files.firstOrNull { it.fileId == singleError.fileId }?.let { file ->
                        file.error = error
                        file.fileStatus = HiceFileStatus.ERROR
                        AppUtils.withMainContext { updateItemById(file.id, file) }
                    }
                }
                AppUtils.withMainContext {
                    (viewState as BaseMvpView).showToastMessage(R.string.fix_errors, null)
                }
            }
            // Only failures not marked above reach the generic server error handling.
            if (error.errors.contains(error).not()) handleServerError(result, null)
            AppUtils.withMainContext { (viewState as LimitsView).setBlocked(false) }
        }
        is Result.Success -> {
            AppUtils.withMainContext {
                // These calls run in order on the main context.
                viewState.setBlocked(false)
                viewState.pickFile()
                viewState.clearFiles()
                limitsLoaded = true
                files.forEach { file ->
                    file.hiceFileState = HiceFileState.PREVIEW
                    updateItemById(id = file.id, payload = file.hiceFileState)
                }
                files.removeAll { it.error != null }
                showFiles(files)
            }
        }
        else -> {
            // Any other result type goes straight to generic handling.
            handleServerError(result, null)
            AppUtils.withMainContext { (viewState as LimitsView).setBlocked(false) }
        }
    }
}
