/*
 * Moves chat attachments between local storage and the image store. Downloads copy the stream into
 * a temp file under filesDir. Uploads run as coroutines on an IO scope, one per local path,
 * tracked in uploadJobs. Each outcome sets the HiceFile's status, progress, path or fileId and
 * passes the file to fileRepository.removeFile; a finished upload also adds the server id to the
 * message's fileIds. Two listeners report back: one gets the file id and progress, the other gets
 * the file and message when an upload fails.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.chat.messages.ChatFileRepository
import app.chat.messages.ChatRepository
import app.crypto.result.Result
import app.image.ImageStore
import app.util.AppUtils
import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.core.data.entity.network.base.Error
import chat.message.ChatMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import androidx.lifecycle.asLiveData
import chat.presenter.coroutines.ChatProgressCallback
import chat.presenter.coroutines.ObserveUploadProgress
import download.DownloadListener

class ChatFileInteractorImpl(
    private val fileRepository: ChatFileRepository,
    private val api: ImageStore,
) : app.chat.ChatFileRepository, KoinComponent {

    private val chatRepository: ChatRepository by inject()
    /**
     * The IO dispatcher runs the uploads, and SupervisorJob keeps one failed or cancelled upload
     * from cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds running uploads keyed by local file path. Every read and write is synchronized on the
     * map itself, since upload coroutines on IO threads and callers of deleteFile and failedUpload
     * all touch it.
     */
    private val uploadJobs = mutableMapOf<String, Job>()

    /**
     * Set by registerProgressCallback. It is called on the main thread for each upload progress
     * step, and once at the end of downloadFile.
     */
    private var uploadListener: ((HiceFile) -> Unit)? = null
    /**
     * Set by observeUploadProgress. It is called with the file and its message when an upload
     * fails, including an InvalidFormat rejection.
     */
    private var downloadListener: (suspend (HiceFile, ChatMessage) -> Unit)? = null

    /**
     * Downloads file.fileId into a new temp file and records the outcome on the HiceFile.
     * file.fileId must be non-null, or id!! throws before any stream opens. onProgress.onFinished
     * runs as soon as the stream call returns, whatever the result.
     */
    override suspend fun downloadFile(
        file: HiceFile,
        filesDir: File,
        onProgress: DownloadListener,
    ) {
        file.hiceFileStatus = HiceFileStatus.DOWNLOADING
        fileRepository.removeFile(file)
        val id = file.fileId
        val result = api.openImageStream(id!!)
        onProgress.onFinished()
        when (result) {
            is Result.Success2 -> {
                // Status becomes DOWNLOADED before the copy starts; an exception in the try block
                // below switches it to DOWNLOADING_FAILED.
                file.progress = 1f
                file.hiceFileStatus = HiceFileStatus.DOWNLOADED
                val inputStream: InputStream? = result.data

                // createTempFile puts random characters between the prefix and the suffix, so a
                // name "ab" with extension "pdf" ends up as ab_<random>.pdf rather than the
                // original name.
                val outputDest = try {
                    val ext = file.extension
                    val fileName = file.fileName
                    // createTempFile needs a prefix of at least three characters, so a shorter file
                    // name is padded.
                    val finalDest = File.createTempFile((fileName ?: "temp_").padEnd(3, '_'), ".$ext", filesDir)

                    FileOutputStream(finalDest).use { fos ->
                        inputStream!!.copyTo(fos)
                    }
                    finalDest
                } catch (e: Exception) {
                    e.printStackTrace()
                    file.hiceFileStatus = HiceFileStatus.DOWNLOADING_FAILED
                    null
                } finally {
                    // The stream is closed whether or not the copy succeeded, and an error while
                    // closing is ignored.
                    runCatching { inputStream?.close() }
                }

                // Null when the stream was null or the copy threw; the status is then
                // DOWNLOADING_FAILED.
                file.path = outputDest?.absolutePath
            }

            is Result.Exclusion -> {
                // A cancelled download clears the status to null instead of marking it failed,
                // which keeps it apart from a real failure.
                if (result.exception is CancellationException) {
                    file.hiceFileStatus = null
                } else {
                    file.hiceFileStatus = HiceFileStatus.DOWNLOADING_FAILED
                }
            }

            else -> {
                file.hiceFileStatus = HiceFileStatus.DOWNLOADING_FAILED
            }
        }

        // On the main thread, as the progress callback reaches the screen's views.
        AppUtils.withMainContext {
            // The downloaded file (status, path) goes to the file table, whose rows the chat list observes
            // (what DownloadFileSuspendLambda of another version does).
            fileRepository.removeFile(file)
            uploadListener?.invoke(file)
        }
    }

    override fun observeFilesByNames(names: List<String>): LiveData<List<HiceFile>> {
        // The names are matched against the fileId column, and the DAO's flow becomes LiveData
        // that emits while it is observed.
        return fileRepository.database.getHiceFileDao().observeByFileIds(names).asLiveData()
    }

    override fun observeFilesByIds(ids: List<Long>): LiveData<List<HiceFile>> {
        return fileRepository.database.getHiceFileDao().observeByIds(ids).asLiveData()
    }

    /**
     * Resets the status to null and hands the file to the repository; progress, path and fileId
     * are left as they are.
     */
    override suspend fun saveUploadedFile(file: HiceFile): Unit {
        file.hiceFileStatus = null
        fileRepository.removeFile(file)
    }

    override fun deleteFile(file: HiceFile) {
        // A null path or an idle path finds no job here. The local file is deleted whether or not
        // an upload was cancelled.
        synchronized(uploadJobs) { uploadJobs[file.path] }?.cancel(CancellationException("cancel_upload"))
        file.path?.let { AppUtils.deleteFile(it) }
    }

    override suspend fun deleteFiles(file: List<HiceFile>) {
        // Deletes database rows by id one at a time; files on disk are not touched here.
        file.forEach { fileRepository.database.getHiceFileDao().deleteById(it.id) }
    }

    /**
     * Runs one upload: marks the file UPLOADING in the database, sends the local file under its
     * name, then handles the Result. observeUploadProgress runs as soon as saveImage returns,
     * before the result is examined, so the path is freed in uploadJobs for every result branch.
     */
    private suspend fun doUploadFile(
        file: HiceFile,
        message: ChatMessage,
        listener: (Float) -> Unit,
        observeUploadProgress: () -> Unit,
        onFailed: suspend () -> Unit,
    ) {
        file.hiceFileStatus = HiceFileStatus.UPLOADING
        fileRepository.database.getHiceFileDao().updateFile(file)
        // failedUpload returns early on a null path, so through that route file.path is set here.
        val result = api.saveImage(File(file.path!!), file.name.orEmpty(), onProgress = listener)

        observeUploadProgress()
        when (result) {
            is Result.Success2 -> {
                val fileId = result.data
                if (fileId != null) {
                    file.fileId = fileId
                    file.progress = 1f
                    file.hiceFileStatus = HiceFileStatus.UPLOADED
                    // The new id is appended only if absent: fileIds [5] with id 7 becomes [5, 7],
                    // a repeated 7 leaves it unchanged, and null becomes [7].
                    when (val fileIds = message.fileIds) {
                        null -> message.fileIds = mutableListOf(fileId)
                        else -> {
                            if (!fileIds.contains(fileId)) {
                                message.fileIds = fileIds + fileId
                            }
                        }
                    }

                    chatRepository.updateMessage(message)

                    fileRepository.removeFile(file)
                } else {
                    // A success that carries no id is handled like any other failed upload.
                    onFailedUpload(file, message)
                }
            }

            is Result.Failure -> {
                // Both branches end in downloadListener; InvalidFormat reaches it through the
                // caller's onFailed lambda.
                if (result.error is Error.InvalidFormat) {
                    onFailed()
                } else
                    onFailedUpload(file, message)
            }

            is Result.InternetConnectionError -> {
                onFailedUpload(file, message)
            }
            is Result.Exclusion -> {
                if (result.exception is CancellationException) {
                    coroutineScope {
                        val canceled = result.exception.message == "cancel_upload"

                        // Both kinds of cancel mark the file UPLOADING_FAILED; only a cancel that
                        // did not come from deleteFile marks the whole message FAILED.
                        file.hiceFileStatus = HiceFileStatus.UPLOADING_FAILED
                        fileRepository.removeFile(file)
                        // A cancel requested through deleteFile leaves the message status as it is
                        if (!canceled) {
                            message.status = MessageStatus.FAILED
                            chatRepository.updateMessage(message)
                        }
                    }
                } else {
                    onFailedUpload(file, message)
                }
            }
        }
    }

    /**
     * Drops a file from a message: it cancels the file's upload, deletes the local copy, removes
     * the id from dbFileIds in memory, then deletes the row. The message itself is not saved here.
     */
    override suspend fun sendFileMessage(file: HiceFile, message: ChatMessage) {
        deleteFile(file)

        message.dbFileIds = message.dbFileIds?.minus(file.id)

        fileRepository.database.getHiceFileDao()
            .deleteById(file.id)
    }

    override suspend fun failedUpload(file: HiceFile, message: ChatMessage) {
        // Progress arrives on the upload's thread and is posted to the main looper before it
        // touches file.progress and uploadListener.
        val handler = Handler(Looper.getMainLooper())
        // A file without a local path cannot be uploaded, so nothing is started.
        val path = file.path ?: return

        // One upload per local path: a second call while a job for this path is in the map does
        // nothing.
        // The job stays in uploadJobs until saveImage returns or deleteFile cancels it.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            doUploadFile(
                file = file,
                message = message,
                listener = { progress ->
                    handler.post {
                        file.progress = progress
                        uploadListener?.invoke(file)
                    }
                },
                observeUploadProgress = {
                    synchronized(uploadJobs) { uploadJobs.remove(path) }
                },
                onFailed = {
                    downloadListener?.invoke(file, message)
                },
            )
        }
        val isRunning = synchronized(uploadJobs) {
            uploadJobs.containsKey(path).also { if (!it) uploadJobs[path] = job }
        }
        if (isRunning) {
            // The lazy start means a duplicate job is cancelled before it runs any code. It also
            // means the map entry exists before the job can remove it after saveImage returns.
            job.cancel()
            return
        }
        job.start()
    }

    override fun observeUploadProgress(listener: ObserveUploadProgress) {
        // Stored as the failure listener, which doUploadFile calls through onFailed and
        // onFailedUpload.
        downloadListener = listener::invoke
    }

    override fun registerProgressCallback(listener: ChatProgressCallback) {
        // Adapts the callback to take a HiceFile, passing its id and its current progress.
        uploadListener = { listener.invoke(it.id, it.progress) }
    }

    private suspend fun onFailedUpload(file: HiceFile, message: ChatMessage) {
        // With no listener set, a failed upload ends here without any further update.
        coroutineScope {
            downloadListener?.invoke(file, message)
        }
    }
}
