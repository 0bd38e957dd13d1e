/*
 * Drives the limits screen by loading the limits and any already submitted income documents, then
 * keeping the working list of document entries. The first attach starts a load, which fills files,
 * pageToken and incomeDocument on the main thread. The view's actions then add, delete, retry,
 * download or submit entries against that list. Upload progress arrives through the event bus and
 * is written onto matching entries. showFiles, updateItemById and updateItemByFileId push the list
 * or single rows to the view and recompute whether submitting is allowed. Downloaded files are
 * copied into the app's cache directory and read through a FileProvider uri.
 */
package com.qualeto.android.feature.crypto.limits

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.crypto.result.Result
import app.ui.helpers.ContextUtils
import app.ui.helpers.FileUtils
import app.util.AppUtils
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileState
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.bridge.LimitsListSource
import app.bridge.LimitsSource
import app.bridge.TransferSource
import app.bridge.FileUploadSource
import java.io.File

class LimitsPresenter(
    val context: Context,
    private val args: LimitsFragmentArgs,
    val uploadUseCase: FileUploadSource,
    private val downloadUseCase: LimitsSource,
    val deleteUseCase: LimitsListSource,
    private val loadLimitsUseCase: TransferSource
) : BaseMvpPresenter<LimitsView>() {

    /**
     * Working list of entries shown on screen; it may hold the placeholder with FAKE_FILE_ID at
     * index 0, which the readiness check and getFileUris skip.
     */
    val files = arrayListOf<HiceFile>()
    /**
     * Set when a load returns documents already on the server; while it is true, isReadyToSubmit
     * answers false.
     */
    var limitsLoaded = false
    /**
     * Holds the monthly limits from the last successful load; onShowMonthlyLimits casts it back to
     * a list of MonthlyLimit.
     */
    var pageToken: List<*>? = null
    private lateinit var incomeDocument: IncomeDocumentExample

    val pendingUploads = mutableMapOf<String, Job>()

    /**
     * In-flight downloads keyed by server file id; an entry blocks a second download of the same
     * file and is removed as soon as the download call returns.
     */
    val downloadJobs = mutableMapOf<String, Job>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Progress events are matched by tag against the fileId of entries still UPLOADING; only
        // the entry's progress field changes, and the view is not told here.
        EventBus.subscribe("LimitsPresenter", Dispatchers.Main, Ui.Progress::class.java) { event ->
            files.filter { it.fileStatus == HiceFileStatus.UPLOADING && it.fileId == event.tag }.forEach { file ->
                file.progress = event.progress
            }
        }
        viewState.setLoading(args.isDisplayedAsTab)
        loadLimits()
    }

    fun loadLimits(waitingViewShow: Boolean = true) {
        if (waitingViewShow) viewState.setLimitsLoading(true)
        // The list is emptied before the request starts, so until the result arrives it holds
        // neither server documents nor the placeholder.
        files.clear()
        presenterScope.launch del@{

            val result = loadLimitsUseCase.loadTransfer()
            if (result !is Result.Success) {
                handleError(result)
                AppUtils.withMainContext { viewState.hideProgress4(); viewState?.setUploadInProgress(true) }
                return@del
            }
            val data = result.data
            AppUtils.withMainContext {
                viewState.setLimitsLoading(false)
                viewState.hideProgress4()
                pageToken = data.monthlyLimit
                incomeDocument = data.incomeDocumentExamples

                viewState.showLimitInfo(data.stockLimit, data.dealLimit)

                val incomeDocuments = data.incomeDocumentsUnderView
                // With documents on the server the list is replaced by them and no placeholder is
                // added; with none or null, the placeholder is added and shown instead.
                if (!incomeDocuments.isNullOrEmpty()) {
                    limitsLoaded = true
                    viewState.clearFiles()
                    files.addAll(incomeDocuments)
                    // map returns the same objects that were just added to files, so marking them
                    // PREVIEW changes the list's entries too.
                    viewState.showFiles(incomeDocuments?.map {
                        it.hiceFileState = HiceFileState.PREVIEW
                        it
                    } as ArrayList<HiceFile>?)
                } else {
                    addPlaceholderAndShow()
                }
            }
        }
    }

    // The screen's actions (LimitsFragment), each handing on to the step that does it.

    /** Files picked in the file selector join the list and start uploading. */
    fun onFilesSelected(bundle: android.os.Bundle) {
        scope.launch { addFilesCoroutine(bundle) }
    }

    fun onClickBackButton() = viewState.closeScreen()

    /** A tap on the limit card: the month-by-month limits the last load brought. */
    fun onShowLimits(position: Int) = onShowMonthlyLimits()

    fun onShowMonthlyLimits() {
        @Suppress("UNCHECKED_CAST")
        (pageToken as List<com.qualeto.android.domain.entity.crypto.MonthlyLimit>?)?.let { viewState.showMonthlyLimits(it) }
    }

    /** Retry and pull to refresh: the limits load again. */
    fun onTryAgainClick() = loadLimits()

    fun addFileClicked() = viewState.pickFile()

    /** The uploaded documents go for review. */
    fun confirmUploadingClicked() {
        viewState.setBlocked(true)
        scope.launch { sendButtonClickContinuation() }
    }

    /** A tap on a file: one already downloaded opens, another is downloaded first. */
    fun onAttachedFileClick(file: HiceFile) {
        // A local uri wins; failing that, a path left by an earlier download becomes a file uri,
        // so a downloaded file opens without a second request.
        val uri = file.uri ?: file.path?.let { Uri.fromFile(File(it)) }
        if (uri != null) {
            viewState.showPickedFile(uri)
        } else if (file.fileId != null && !downloadJobs.containsKey(file.fileId!!)) {
            val id = file.fileId!!
            downloadJobs[id] = scope.launch { fileDownloadCoroutine(file, id) }
        }
    }

    fun onShowFileDetails(file: HiceFile) = viewState.showFileDetails(file)

    fun onFileDelete(file: HiceFile) {
        scope.launch { removeFileCoroutine(file) }
    }

    fun onRetryUploadFile(file: HiceFile) {
        scope.launch { UploadFileAction(this@LimitsPresenter, file)() }
    }

    companion object {

        // Id of the placeholder entry kept at the top of the file list (the screen's add tile)
        const val FAKE_FILE_ID = 101L

        fun LimitsPresenter.addPlaceholderAndShow() {
            // The id check keeps repeated calls from adding a second placeholder.
            if (!files.any { it.id == FAKE_FILE_ID }) {
                files.add(0, HiceFile(FAKE_FILE_ID))
            }
            showFiles(files)
        }

        /**
         * Finds the row by local id and passes its index and the payload to the view; an unknown
         * id skips the row update but still refreshes the submit state.
         */
        fun LimitsPresenter.updateItemById(id: Long, payload: Any? = null) {
            (files.indexOfFirst { it.id == id }).takeIf { it != -1 }?.let { viewState?.showMessage(it, payload) }
            viewState?.setRefreshing(isReadyToSubmit())
        }
    }

    fun getFileUris(): List<Uri> = files.filter { it.id != FAKE_FILE_ID }.map { file -> file.uri ?: Uri.parse("") }

    private fun isReadyToSubmit(): Boolean {
        // True only when there is at least one real entry, every real entry has a server fileId
        // and no server documents were loaded; for example, the placeholder plus two files, one
        // still without a fileId, gives false.
        return files.filter { it.id != FAKE_FILE_ID }.run { all { it.fileId != null } } && files.filter { it.id != FAKE_FILE_ID }
            .isNotEmpty() && !limitsLoaded
    }

    fun updateItemByFileId(payload: Any?, fileId: String?) {
        files.indexOfFirst { it.fileId == fileId }.takeIf { it != -1 }?.let { viewState?.showMessage(it, payload) }
        viewState?.setRefreshing(isReadyToSubmit())
    }

    fun showFiles(files: ArrayList<HiceFile>) {
        // The view receives copies, so later in-place changes to progress or status reach it only
        // through another show or row update.
        viewState?.showFiles(files.map { it.copy() } as ArrayList<HiceFile>)
        // The size counts the placeholder: with it plus ten documents the size is 11, so
        // setEmptyState gets true and setSubmitEnabled gets false.
        viewState?.setEmptyState(files.size == 11)
        viewState?.setSubmitEnabled(files.size < 11)
        viewState?.setRefreshing(isReadyToSubmit())
    }

    private suspend fun fileDownloadCoroutine(file: HiceFile, id: String) {
        val result = downloadUseCase.loadLimits(file.fileId ?: "")
        // The job is dropped as soon as the call returns, whatever the outcome, so a failed file
        // can be tapped to download again.
        downloadJobs.remove(id)

        if (result !is Result.Success) {
            handleServerError(result, null)
            file.fileStatus = HiceFileStatus.DOWNLOADING_FAILED
        } else {
            // Success fields are set before the copy; if no cache file can be made, the status is
            // overwritten with DOWNLOADING_FAILED.
            file.progress = 1f
            file.fileStatus = HiceFileStatus.DOWNLOADED
            val stream = result.data.first
            // The result pairs the content stream with a map whose file_name entry names the cache
            // file.
            val tmpFile = cacheFileFor("${result.data.second["file_name"]}")?.let { with(FileUtils) { stream.copyStreamToFile(it) } }
            if (tmpFile == null) {
                handleServerError(result, null)
                file.fileStatus = HiceFileStatus.DOWNLOADING_FAILED
            } else {
                file.path = tmpFile.absolutePath
                with(tmpFile) {
                    // The uri serves only to read name, extension and size; the entry keeps the
                    // file path, which later taps turn into a file uri.
                    FileProvider.getUriForFile(context, "com.qualeto.android.common.provider.HiceFileProvider", this).let { uri ->
                        if (uri != null) {
                            file.name = ContextUtils.getFileName(context, uri)
                            file.extension = with(FileUtils) { uri.getFileExtension(context) }
                            file.size = ContextUtils.getFileSize(context, uri)
                        }
                    }
                }
            }
        }
        // The file itself is the payload for its row, and the submit state is recomputed on the
        // main thread.
        AppUtils.withMainContext { updateItemByFileId(file, id) }

    }

    private fun cacheFileFor(name: String): File? {
        val base = context.cacheDir.canonicalFile
        // Only the last segment of the name is kept, and the result must sit directly in the cache
        // directory: docs/a.pdf becomes a.pdf inside it, while .. resolves above it and yields
        // null.
        val target = File(base, File(name).name).canonicalFile
        return if (target.parentFile == base) target else null
    }
}
