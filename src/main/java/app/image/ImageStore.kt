package app.image

import app.crypto.result.Result

import java.io.File
import java.io.InputStream

/**
 * Images are addressed by filename alone: saveImage stores under that name, and the other calls
 * look it up by it.
 */
interface ImageStore {

    /**
     * Записать файл внутрь приложения.
     *
     * @param sourceFile Локальный файл
     * @param filename   Имя файла
     * @param mimeType   Желаемый MIME-тип
     * @param onProgress Колл-бек прогресса
     */
    suspend fun saveImage(
        sourceFile: File,
        filename: String,
        mimeType: String? = null,
        onProgress: (Float) -> Unit = {}
    ): Result<String>

    /**
     * Открыть InputStream файла.
     */
    suspend fun openImageStream(id: String): Result<InputStream>

    /**
     * Скопировать файл во внешнюю папку.
     */
    suspend fun downloadImage(id: String): Result<Pair<InputStream, Map<String, String>>>

    suspend fun deleteImage(filename: String): Result<String>
}
