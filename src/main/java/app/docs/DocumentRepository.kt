/*
 * Suspending operations to fetch a document or its preview and to upload a file; all results are
 * untyped.
 */
package app.docs

import java.io.File

interface DocumentRepository {

    suspend fun fetchDocument(
        documentId: String,
    ): Any

    suspend fun uploadDocument(
        file: File,
        fileName: String,
        compresser: (Float) -> Unit
    ): Any

    suspend fun fetchDocumentPreview(
        documentId: String
    ): Any

}
