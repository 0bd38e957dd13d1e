/*
 * Uploads a file through ApiService.uploadDocument with null as its third argument, relaying each
 * progress Float to the caller's dispatcher.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService
import java.io.File

class FileUploadSourceImpl(
    private val service: ApiService
) : FileUploadSource {

    override suspend fun uploadFile(file: File, name: String, dispatcher: (Float) -> Unit): Result<String> = service.uploadDocument(file, name, null) { dispatcher.invoke(it) }

}
