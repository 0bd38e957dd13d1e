/*
 * Uploads one file for the limits screen and keeps that file's entry in the presenter's files list
 * in step with the upload. It marks the entry as uploading and launches at most one upload
 * coroutine per file path, recorded in presenter.pendingUploads. When the upload ends, the result
 * is mapped onto the entry's status, error, fileId and path, and the row is redrawn on the main
 * thread. After the last pending upload finishes, the presenter adds its placeholder and shows the
 * list. Progress values reach the row through UploadProgressUpdate.
 */
package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.feature.crypto.limits.LimitsPresenter.Companion.addPlaceholderAndShow
import com.qualeto.android.feature.crypto.limits.LimitsPresenter.Companion.updateItemById
import com.qualeto.android.R
import moxy.presenterScope
import kotlinx.coroutines.delay
import app.crypto.result.Result
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

class UploadFileAction(private val presenter: LimitsPresenter, private val file: HiceFile) {

    suspend operator fun invoke() {
        // A file without a path is skipped, since the path is also the key in pendingUploads.
        val filePath = file.path ?: return

        // The changes apply to the entry in presenter.files with the same id, not to the passed
        // object; if no such entry exists, nothing happens.
        presenter.files.firstOrNull { file.id == it.id }?.apply {
            fileStatus = HiceFileStatus.UPLOADING
            presenter.updateItemById(id, fileStatus)

            // A second call for a path that is still uploading only marks the entry again and
            // starts no new upload.
            if (!presenter.pendingUploads.containsKey(filePath)) {
                // The job runs in presenter.scope and is not awaited, so invoke returns as soon as
                // the upload is launched.
                presenter.pendingUploads[filePath] = presenter.scope.launch {
                    val uploadResult: Result<String>? =
                        presenter.uploadUseCase.uploadFile(
                            File(filePath),
                            this@apply.name ?: "",
                            // Each progress value updates the file's row in a coroutine of the
                            // presenter's scope.
                            { f -> presenter.presenterScope.launch { UploadProgressUpdate(presenter, this@apply, f)() } }
                        )
                    when (uploadResult) {
                        is Result.Success -> {
                            //successfully uploaded file
                            progress = 1f
                            fileId = uploadResult.data
                            // After a successful upload the local file is moved into the cache
                            // directory under the entry's name, and the entry's path follows it.
                            val newImageFile =
                                File("${presenter.context.cacheDir}/${this@apply.name}")
                            File(filePath).renameTo(newImageFile)
                            this@apply.path = newImageFile.absolutePath
                            fileStatus = HiceFileStatus.UPLOADED
                        }
                        is Result.Failure -> {
                            val failure = uploadResult.error
                            error = failure
                            // Format and size rejections set ERROR rather than UPLOADING_FAILED
                            // and show the file-limit toast on the main thread.
                            if (failure is Error.InvalidFormat || failure is Error.InvalidSize) {
                                fileStatus = HiceFileStatus.ERROR
                                withContext(Dispatchers.Main) {
                                    presenter.viewState.showToastMessage(R.string.file_limit_error, null)
                                }
                            } else if (failure.statusCode == 413) {
                                // 413: payload too large
                                fileStatus = HiceFileStatus.ERROR
                                // The server error is replaced with InvalidSize, so the entry
                                // carries the same error type as a size rejection.
                                error = Error.InvalidSize()
                                withContext(Dispatchers.Main) {
                                    presenter.viewState.showToastMessage(R.string.file_limit_error, null)
                                }
                            } else {
                                // Any other failure goes to the presenter's shared error handling
                                // and is marked UPLOADING_FAILED.
                                presenter.handleServerError(uploadResult, null)
                                fileStatus = HiceFileStatus.UPLOADING_FAILED
                            }
                        }
                        is Result.Exclusion -> {
                            val exception = uploadResult.exception
                            error = Error.UnknownError()
                            // an upload cancelled on purpose is not reported as a failure
                            if (exception !is CancellationException || exception.message != "cancel_upload") {
                                presenter.handleServerError(uploadResult, null)
                                fileStatus = HiceFileStatus.UPLOADING_FAILED
                            }
                        }
                        is Result.InternetConnectionError -> {
                            presenter.handleServerError(uploadResult, null)
                            fileStatus = HiceFileStatus.UPLOADING_FAILED
                            error = Error.UnknownError()
                        }
                        else -> Unit
                    }
                    // The path leaves pendingUploads for every outcome, a deliberate cancel too,
                    // whose cancelled job stops at the first withContext below.
                    presenter.pendingUploads.remove(filePath)
                    // The row is redrawn from the entry with its final status, error and path.
                    withContext(Dispatchers.Main) {
                        presenter.updateItemById(id, this@apply)
                    }

                    // Emptiness is checked 100 ms after this upload was removed. An upload started
                    // within that time keeps the map non-empty, so the placeholder is not added
                    // yet.
                    delay(100)
                    // Only an upload that finds no others pending adds the placeholder, so
                    // concurrent uploads add it once, after the last one ends.
                    if (presenter.pendingUploads.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            presenter.addPlaceholderAndShow()
                        }
                    }
                }
            }
        }
    }
}
