package app.bridge

import app.crypto.result.Result
import app.attachments.ActionDispatcher
import java.io.File

interface FileUploadSource {
    /**
     * This dispatcher comes from app.attachments, not the app.dispatch2 one used by
     * OperationsSource. It receives the upload progress. The result is the file id.
     */
    suspend fun uploadFile(file: File, name: String, dispatcher: ActionDispatcher): Result<String>
}
