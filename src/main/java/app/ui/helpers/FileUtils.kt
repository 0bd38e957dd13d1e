/*
 * Copies the content behind a Uri or an InputStream into local files, and works out a Uri's file
 * extension. copyUriToTempFile opens the Uri read-only and creates a temp file in the cache
 * directory, using getFileExtension for its suffix. It then streams the bytes into that file. Each
 * copy returns the file, or null after printing the exception if any step throws. The
 * plain-argument functions at the end only reorder arguments and delegate to the extensions.
 */
package app.ui.helpers

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object FileUtils {
    fun Uri.copyUriToTempFile(context: Context): File? {
        return try {
            // openFileDescriptor can return null, and then the result is null without any temp
            // file being created; the descriptor and both streams are closed by use.
            context.contentResolver.openFileDescriptor(this, "r", null)?.use {
                FileInputStream(it.fileDescriptor).use { inputStream ->
                    val outputFile = File.createTempFile(
                        "temp", ".${this.getFileExtension(context)}", context.cacheDir
                    )
                    FileOutputStream(outputFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    outputFile
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Overwrites file with the remaining bytes of this stream; only the output stream is closed
     * here, so the caller still owns the input stream.
     */
    fun InputStream.copyStreamToFile(file: File): File? {
        return try {
            FileOutputStream(file).use { outputStream ->
                this.copyTo(outputStream)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Content Uris take the extension from the resolver's MIME type; any other scheme takes it
     * from the Uri's path. The result is null when no extension is known.
     */
    fun Uri.getFileExtension(context: Context): String? {
        return when (scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val mime = MimeTypeMap.getSingleton()
                mime.getExtensionFromMimeType(context.contentResolver.getType(this))
            }
            else -> {
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
            }
        }
    }

    /** The forms OnAddFilesCoroutine calls (context first, as ContextUtils' helpers). */
    fun getFileExtension(context: Context, uri: Uri): String? = uri.getFileExtension(context)

    fun copyUriToTempFile(context: Context, uri: Uri): File? = uri.copyUriToTempFile(context)

    /** The form OnOrderCoroutine calls (the file first). */
    fun copyStreamToFile(file: File, stream: InputStream): File? = stream.copyStreamToFile(file)
}
