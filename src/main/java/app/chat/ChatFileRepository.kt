/*
 * Declares the contract for storing, downloading, observing and deleting chat file records,
 * marking uploads failed or sending their messages, and registering upload-progress callbacks and
 * observers. Suspend members must be called from a coroutine, while the LiveData members return
 * streams to observe.
 */
package app.chat

import androidx.lifecycle.LiveData
import com.qualeto.android.data.db.entity.file.HiceFile
import download.DownloadListener
import java.io.File
import chat.message.ChatMessage
import chat.presenter.coroutines.ChatProgressCallback
import chat.presenter.coroutines.ObserveUploadProgress

interface ChatFileRepository {

    suspend fun saveUploadedFile(file: HiceFile)

    suspend fun downloadFile(file: HiceFile, destination: File, listener: DownloadListener)

    fun observeFilesByNames(names: List<String>): LiveData<List<HiceFile>>

    suspend fun deleteFiles(files: List<HiceFile>)

    fun observeFilesByIds(ids: List<Long>): LiveData<List<HiceFile>>

    suspend fun failedUpload(file: HiceFile, message: ChatMessage)

    fun deleteFile(file: HiceFile)

    suspend fun sendFileMessage(file: HiceFile, message: ChatMessage)

    fun registerProgressCallback(callback: ChatProgressCallback)

    fun observeUploadProgress(observer: ObserveUploadProgress)
}
