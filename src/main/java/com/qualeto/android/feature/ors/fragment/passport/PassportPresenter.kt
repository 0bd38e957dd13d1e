/*
 * Holds the state of the passport document screen: the loaded passport details, a flag for a
 * running send, and a count of attach requests in flight. It turns the file list from
 * filesProvider into view updates. onFirstViewAttach loads the details and, for a passport already
 * sent, restores its files; it then starts collecting the file flow, and each emission redraws the
 * list and recomputes whether submit is enabled. Taps toggle a per-file download, deletions and
 * retries run through fileRepository on IO, and onSendRequest attaches each eligible file,
 * counting down in onFileSent until the passport is marked SENT.
 */
package com.qualeto.android.feature.ors.fragment.passport

import analytics.Analytics
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import holder.OpeningDetailsHolder
import interactor.FilesProvider
import interactor.PassportInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import repository.FileRepository

/**
 * View commands go through the view state that the ViewStateProvider class below returns.
 */
@InjectViewState
class PassportPresenter(
    private val context: Context,
    private val fileRepository: FileRepository,
    private val fileStorage: Analytics,
    private val openingDetailsHolder: OpeningDetailsHolder,
    private val filesProvider: FilesProvider,
    private val passportInteractor: PassportInteractor,
) : BaseMvpPresenter<PassportView>() {

    // Passport part of the opening details, loaded on first attach
    private var passportDetails: OpeningDetails.Passport? = null

    // Set while the documents are being sent
    private var sendingInProgress: Boolean = false

    // Job collecting the file list
    private var loadingJob: Job? = null

    fun getFileUris(): List<Uri> {
        // A file with a null URI becomes an empty Uri, so the result has one entry per file left
        // after the filter.
        return filesProvider().filter { it.id != 101L }.map { it.uri ?: "".toUri() }
    }

    private val pendingUploads = mutableMapOf<Int, Job>()
    /**
     * Keyed by the file's local id. A stored job that is still active means a second tap on that
     * file cancels its download.
     */
    private val pendingDownloads = mutableMapOf<Long, Job>()

    // Number of attach requests in flight
    private var pendingRequests = 0

    // Start collectors and load passport details
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Load passport details and restore the files of an already sent passport
        scope.launch {
            // A failed load leaves passportDetails null and ends this coroutine, but the collector
            // below is still started because it runs outside it.
            passportDetails = openingDetailsHolder.getDetails().orNull

            val details = passportDetails ?: return@launch
            // The file list may have been drawn before the details came; it is drawn again with them.
            onFilesChanged(filesProvider())

            // Only a passport already sent restores files. The ids are reversed before the request
            // and the result is reversed again, so the files keep fileIds order if getHiceFiles
            // answers in request order. Duplicates are then cleared, and the rest are saved in a
            // nested IO job.
            if (details.status == OpeningDetails.Passport.Status.SENT) {
                launchOnIo {
                    fileStorage.getHiceFiles(details.fileIds.reversed().mapIndexed { i, f -> f.value })
                        .onSuccess {
                            val notUniqueFile = it.reversed()

                            val uniqueFiles = fileRepository.clearDuplicates(notUniqueFile)

                            launchOnIo {
                                fileRepository.saveBatch(uniqueFiles)
                            }
                        }
                }
            }
        }

        // Any previous collector is cancelled first, so only one coroutine ever feeds
        // onFilesChanged.
        loadingJob?.cancel()
        loadingJob = scope.launch { observeUploads() }
    }

    /**
     * Observes the file list and updates the view accordingly.
     */
    private suspend fun observeUploads() {
        filesProvider.observe()
            .collect { files ->
                onFilesChanged(files)
            }
    }

    fun onFilesChanged(files: List<HiceFile>) {
        // Each item is passed through copy(), so the list handed to the view does not hold the
        // same instances the provider keeps.
        viewState?.showFiles(files.map { it.copy() }, passportDetails?.requires == true)
        // With 2 files and required details, the hint is hidden and the loading row is shown. With
        // 3 files, the hint is shown and loading is off whatever the details say.
        viewState?.setHintVisible(files.size == 3)
        viewState?.setListLoading(files.size < 3 && passportDetails?.requires == true)
        viewState?.setSubmitEnabled(areFilesValidate())
    }

    fun notifyFileChangedByFileId(payload: Any, fileId: String) {
        // The file is looked up by its server-side fileId string rather than its local id. If it
        // is not found, no item is redrawn, but the submit state is still recomputed.
        val index = filesProvider().indexOfFirst { it.fileId == fileId }
        if (index != -1) {
            viewState?.notifyFileItemChanged(index, payload)
        }
        viewState?.setSubmitEnabled(areFilesValidate())
    }

    fun notifyFileChangedById(id: Long, payload: Any) {
        val index = filesProvider().indexOfFirst { it.id == id }
        if (index != -1) {
            viewState?.notifyFileItemChanged(index, payload)
        }
        viewState?.setSubmitEnabled(areFilesValidate())
    }

    /**
     * Validation condition for the submit button:
     * - Details are loaded and required
     * - Status is NOT_SENT
     * - Exactly 3 files
     * - No file upload is in progress
     */
    fun areFilesValidate(): Boolean {
        val details = passportDetails ?: return false
        if (!details.requires) return false
        if (details.status != OpeningDetails.Passport.Status.NOT_SENT) return false
        if (filesProvider().size != 3) return false
        // A file with a null status counts as not uploading.
        return filesProvider().all { f -> f.fileStatus != HiceFileStatus.UPLOADING }
    }

    fun onRetryClick(file: HiceFile) {
        launchOnIo {
            // Only the failed file is uploaded again; the other files are left as they are.
            uploadFiles(listOfNotNull(file.uri))
        }
    }

    fun onFileDeleteClick(file: HiceFile) {
        launchOnIo {
            // The file is marked DELETING first, so the list shows that state while the removal
            // runs.
            fileRepository.changeStatus(file.id, HiceFileStatus.DELETING)

            fileRepository.removeFile(openingDetailsHolder.getId(), file)
        }
    }

    fun onFileClick(file: HiceFile) {
        // Files without a serverId or fileId cannot be downloaded, so taps on them are ignored. A
        // LOADED file opens its local URI, or an empty Uri if it has none.
        val serverId = file.serverId ?: return
        val fileId = file.fileId ?: return
        val id = file.id
        if (file.fileStatus == HiceFileStatus.LOADED) {
            viewState?.openFile(file.uri ?: Uri.Builder().build())
            return
        }

        // A second tap while a download runs cancels it, and the status falls back to SENT.
        if (pendingDownloads[id]?.isActive == true) {
            pendingDownloads[id]?.cancel()
            pendingDownloads.remove(id)
            launchOnIo {
                fileRepository.changeStatus(id, HiceFileStatus.SENT)
            }
            return
        }

        // The job is stored so that a later tap can find and cancel it.
        pendingDownloads[id] = launchOnIo {
            fileRepository.changeStatus(id, HiceFileStatus.LOADING)

            fileStorage.downloadHiceFile(
                serverId,
                fileId
            ).collect { progress ->
                when (progress) {
                    is UploadProgress.UpdateProgress -> {
                        // no-op
                    }

                    is UploadProgress.Success -> {
                        fileRepository.changeStatus(
                            id,
                            HiceFileStatus.LOADED
                        )
                        // The item is found by fileId at the moment of completion, since its
                        // position may have shifted during the download.
                        notifyFileChangedByFileId(FilePayloads.Status(HiceFileStatus.LOADED), fileId)
                        // Changes to the map are posted to the UI dispatcher, because onFileClick
                        // reads and writes it from the click callback.
                        launchOnUi {
                            pendingDownloads.remove(id)
                        }
                        viewState?.openFile(progress.bytes)
                    }

                    is UploadProgress.Failure -> {
                        // A failure restores SENT, the same as a cancel, so the file can be tapped
                        // again.
                        fileRepository.changeStatus(id, HiceFileStatus.SENT)
                        launchOnUi {
                            pendingDownloads.remove(id)
                            viewState?.showErrorMessage(progress.cause.getString(context))
                        }
                    }
                }
            }
        }
    }

    fun removeFileByPosition(file: HiceFile) {
        launchOnIo {
            // The file is removed from the repository under the holder's id; it is not removed by
            // list position.
            fileRepository.removeFile(openingDetailsHolder.getId(), file)
        }
    }

    fun uploadFiles(uris: List<Uri>) {
        // Files are matched by URI membership, and each match is retried in its own IO coroutine.
        // The progress callback looks up the item's index again on each update.
        filesProvider()
            .filter { it.uri in uris }
            .forEach { value ->
                launchOnIo {
                    fileRepository.retryUpload(
                        fileId = openingDetailsHolder.getId(),
                        file = value
                    ) { details ->
                        viewState?.notifyFileItemChanged(filesProvider().indexOf(details), FilePayloads.Progress(details.uploadProgress))
                    }
                }
            }

        // This runs right away, before the launched uploads have started, so it reflects the
        // statuses as they stand now.
        viewState?.setSubmitEnabled(areFilesValidate())
    }

    fun onSendRequest() {
        if (!areFilesValidate()) return

        // Skip request if details not ready or not required
        val details = passportDetails ?: return
        if (!details.requires) return
        // The flag stops a second tap from starting another send while requests are still in
        // flight.
        if (sendingInProgress) return

        sendingInProgress = true
        // reset counter at start of a send action
        pendingRequests = 0

        // Files whose status is uploading or deleting are skipped. A file with a null status is
        // sent.
        val uniqueFiles = filesProvider().filter { it.fileStatus?.uploadingOrDeleting != true }

        launchOnIo {
            fileRepository.saveBatch(uniqueFiles)
        }

        // Each file gets its own coroutine. With 3 files the counter goes 1, 2, 3, and the
        // progress spinner is switched on only at the first.
        uniqueFiles.forEach { hiceFile ->
            // Per-send request with separate Job; do not touch global loadingJob
            scope.launch {
                val file = hiceFile
                val count = pendingRequests + 1
                if (count == 1) {
                    viewState?.setSubmitProgress(true)
                }
                pendingRequests = count

                passportInteractor.attachDocument(
                    fileIds = listOf("${file.serverId}/${file.fileId}"),
                    passportId = details.id,
                    onUpdatePercentage = { progress ->
                        launchOnIo {
                            fileRepository.updateProgress(
                                id = file.id,
                                progress = progress
                            ) { updated -> viewState?.notifyFileItemChanged(filesProvider().indexOf(updated), FilePayloads.Progress(updated.uploadProgress)) }
                            // Only an exact 0.0 switches the file to UPLOADING, and only an exact
                            // 100.0 switches it to SENT. A value such as 55.5 only updates the
                            // progress bar.
                            when (progress) {
                                0.0 -> fileRepository.changeStatus(
                                    id = file.id,
                                    status = HiceFileStatus.UPLOADING,
                                    notify = {
                                        viewState?.notifyFileItemChanged(
                                            filesProvider().indexOf(it),
                                            FilePayloads.Status(it.fileStatus)
                                        )
                                    }
                                )

                                100.0 -> fileRepository.changeStatus(
                                    id = file.id,
                                    status = HiceFileStatus.SENT,
                                    notify = {
                                        viewState?.notifyFileItemChanged(
                                            filesProvider().indexOf(it),
                                            FilePayloads.Status(it.fileStatus)
                                        )
                                    }
                                )
                            }
                        }
                    }
                ).fold(
                    { passport ->

                        launchOnIo {
                            // After a successful attach, the local file is marked DELETING. A file
                            // with no server copy only records the passport row and status in the
                            // holder. Otherwise the server copy is deleted; on success the row is
                            // recorded and the file is removed, and on failure the file is marked
                            // FAILURE_DELETE and the holder is left unchanged.
                            fileRepository.changeStatus(
                                id = file.id,
                                status = HiceFileStatus.DELETING,
                                notify = {
                                    viewState?.notifyFileItemChanged(
                                        filesProvider().indexOf(it),
                                        FilePayloads.Status(it.fileStatus)
                                    )
                                }
                            )
                            val serverId = file.serverId
                            val fileId = file.fileId
                            if (serverId == null || fileId == null) {
                                openingDetailsHolder.addFileAndStatus(
                                    row = passport.row,
                                    status = passport.status
                                )
                                return@launchOnIo
                            }

                            fileStorage.deleteHiceFile(
                                id = serverId,
                                fileId = fileId
                            ).fold(
                                { _ ->
                                    openingDetailsHolder.addFileAndStatus(
                                        row = passport.row,
                                        status = passport.status
                                    )
                                    fileRepository.removeFile(id = file.id)
                                },
                                {
                                    fileRepository.changeStatus(
                                        id = file.id,
                                        status = HiceFileStatus.FAILURE_DELETE,
                                        notify = {
                                            viewState?.notifyFileItemChanged(
                                                filesProvider().indexOf(it),
                                                FilePayloads.Status(it.fileStatus)
                                            )
                                        }
                                    )
                                }
                            )
                        }

                       // This runs as soon as the cleanup job is launched, without waiting for it
                       // to finish.
                       onFileSent()

                    },
                    {
                        // A failure on any file ends the whole send: the flag and counter are
                        // reset, the spinner stops and the error is shown. The item is redrawn
                        // with the status captured when the send began.
                        sendingInProgress = false
                        pendingRequests = 0
                        viewState?.setSubmitProgress(false)
                        viewState?.notifyFileItemChanged(filesProvider().indexOf(file), FilePayloads.Status(file.fileStatus))
                        viewState?.showErrorMessage(it.getString(context))
                    }
                )
            }
        }
    }

    /**
     * Called when an attach document request completes successfully for one file.
     */
    private fun onFileSent() {
        // Called on success callback of an attach request; a send that a failure has ended is
        // not completed by the successes that come in after it.
        if (!sendingInProgress) return
        // With 3 requests the counter goes 2, 1, 0. Only at 0 is the passport marked SENT, which
        // makes areFilesValidate return false from then on. coerceAtLeast keeps the counter from
        // going below 0.
        pendingRequests = (pendingRequests - 1).coerceAtLeast(0)
        if (pendingRequests == 0) {
            passportDetails = (passportDetails ?: return).copy(status = OpeningDetails.Passport.Status.SENT)
            sendingInProgress = false
            viewState?.setSubmitProgress(false)
        }
    }
}
