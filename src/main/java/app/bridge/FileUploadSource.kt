package app.bridge

import app.attachments.ActionDispatcher
import java.io.File

interface FileUploadSource {
    /**
     * This dispatcher comes from app.attachments, not the app.dispatch2 one used by
     * OperationsSource.
     */
    suspend fun uploadFile(file: File, name: String, dispatcher: ActionDispatcher): Any
}
