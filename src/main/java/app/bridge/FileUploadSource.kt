package app.bridge

import app.crypto.result.Result
import java.io.File

interface FileUploadSource {
    /**
     * The dispatcher (a function, as app.attachments.ActionDispatcher is) receives the upload
     * progress. The result is the file id.
     */
    suspend fun uploadFile(file: File, name: String, dispatcher: (Float) -> Unit): Result<String>
}
