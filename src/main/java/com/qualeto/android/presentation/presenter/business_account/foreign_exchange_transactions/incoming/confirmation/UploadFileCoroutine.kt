/*
 * Uploads one attached file for the loaded payment details and applies the outcome to that file's
 * shared entry in the presenter. run finds the entry in presenter.details by id, marks it
 * UPLOADING and notifies the presenter on the main context. It then hands the file to
 * contractInteractor with two callbacks. Each callback launches a coroutine in presenterScope.
 * ProgressUpdateCoroutine forwards the progress fraction. UploadResultCoroutine changes the entry
 * according to the Result and then sends the whole file to the presenter.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result

class UploadFileCoroutine(
    private val file: HiceFile,
    private val presenter: PaymentConfirmationPresenter
) {
    suspend fun run() {
        // Returns without doing anything if the file has no local path, no details are loaded, or
        // details no longer list a file with this id. All changes below act on that listed entry,
        // not on the file passed in.
        val filePath = file.path ?: return
        val details = presenter.details ?: return
        val fileToUpload = details.files
            ?.firstOrNull { it.id == file.id } ?: return

        // The status is set on the shared entry before notifying, so the main-context notification
        // already sees UPLOADING.
        fileToUpload.fileStatus = HiceFileStatus.UPLOADING
        AppUtils.withMainContext {
            presenter.notifyFileIdChanged(fileToUpload.id, HiceFileStatus.UPLOADING)
        }

        val filesystemFile = File(filePath)
        presenter.contractInteractor.uploadFile(
            presenter.details?.issueId,
            filesystemFile,
            fileToUpload.name,
            { progress: Float ->
                presenter.presenterScope.launch {
                    UploadFileCoroutine.ProgressUpdateCoroutine(presenter, fileToUpload, progress).run()
                }
            },
            { result: Result<*> ->
                presenter.presenterScope.launch {
                    UploadFileCoroutine.UploadResultCoroutine(
                        result,
                        fileToUpload,
                        presenter,
                        filePath
                    ).run()
                }
            }
        )
    }

    private class ProgressUpdateCoroutine(
        private val presenter: PaymentConfirmationPresenter,
        private val file: HiceFile,
        private val progress: Float
    ) {
        suspend fun run() {
            presenter.notifyFileIdChanged(file.id, progress)
        }
    }

    private class UploadResultCoroutine(
        private val result: Result<*>,
        private val file: HiceFile,
        private val presenter: PaymentConfirmationPresenter,
        private val filePath: String
    ) {
        suspend fun run() {
            when (result) {
                is Result.Success -> {
                    file.error = null
                    file.progress = 1.0f
                    file.fileId = result.data as? String
                    var dir = presenter.context.cacheDir.toString()
                    // The server id becomes part of the cached name. For fileName "act", fileId
                    // "42" and extension "pdf", the file is moved to cacheDir/act42.pdf, and name
                    // and path follow it. If data is not a String, fileId is null and the name
                    // contains "null".
                    dir = "$dir/${file.fileName}${file.fileId}.${file.extension}"
                    val newFile = File(dir)
                    File(filePath).renameTo(newFile)
                    file.name = "${file.fileName}${file.fileId}.${file.extension}"
                    file.path = newFile.absolutePath
                    file.fileStatus = HiceFileStatus.UPLOADED
                }

                is Result.Failure -> {
                    val error = result.error
                    // Only rejections for extension or size are stored on the file and shown as a
                    // toast. Any other failure goes to the presenter's generic server-error
                    // handling and marks the file UPLOADING_FAILED.
                    if (error is com.qualeto.core.data.entity.network.base.Error.InvalidExtension ||
                        error is com.qualeto.core.data.entity.network.base.Error.InvalidSize
                    ) {
                        file.error = error
                        file.fileStatus = HiceFileStatus.ERROR
                        AppUtils.withMainContext {
                            val presenterView = presenter.viewState as PaymentConfirmationView
                            presenterView.showToastMessage(
                                R.string.failed_to_upload_file_message,
                                R.drawable.ic_alert
                            )
                        }
                    } else {
                        presenter.handleServerError(result, null)
                        file.fileStatus = HiceFileStatus.UPLOADING_FAILED
                    }
                }

                is Result.Exclusion -> {
                    val exception = result.exception
                    if (exception is CancellationException) {
                        // an upload cancelled on purpose is not reported as a failure
                        if (exception.message != "cancel_upload") {
                            presenter.handleServerError(result, null)
                            file.fileStatus = HiceFileStatus.UPLOADING_FAILED
                        }
                    } else {
                        presenter.handleServerError(result, null)
                        file.fileStatus = HiceFileStatus.UPLOADING_FAILED
                    }
                }

                else -> {
                    presenter.handleServerError(result, null)
                    file.fileStatus = HiceFileStatus.UPLOADING_FAILED
                }
            }
            // Runs after every branch, so the presenter gets the final entry even when a
            // deliberate cancellation leaves its status at UPLOADING.
            AppUtils.withMainContext {
                presenter.notifyFileIdChanged(file.id, file)
            }
        }
    }
}
