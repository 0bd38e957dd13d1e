/*
 * Forwards each document call to the image store: fetch opens a stream by id, preview downloads by
 * id, and upload saves the file.
 */
package app.docs

import app.image.ImageStore
import java.io.File

class DocumentRepositoryImpl
    (
        private val dataSource: ImageStore,
    ) : DocumentRepository {

    override suspend fun fetchDocument(
        documentId: String
    ): Any = dataSource.openImageStream(
        id = documentId
    )

    // Passes null as the third saveImage argument and hands the Float callback through unchanged.
    override suspend fun uploadDocument(
        file: File,
        fileName: String,
        compresser: (Float) -> Unit
    ): Any = dataSource.saveImage(
        file,
        fileName,
        null,
        compresser
    )

    override suspend fun fetchDocumentPreview(documentId: String): Any = dataSource.downloadImage(
        id = documentId
    )

}
