package storage

import android.content.Context
import android.net.Uri
import app.ui.helpers.FileUtils.copyUriToTempFile
import app.ui.helpers.FileUtils.getFileExtension
import app.ui.helpers.getFileName
import com.qualeto.android.data.db.entity.file.HiceFile

/**
 * A file shared into the app, copied into the cache directory so the chat can send it. Null when
 * the provider gives nothing to read.
 */
fun Context.createFile(uri: Uri): HiceFile? {
    val copy = uri.copyUriToTempFile(this) ?: return null
    return HiceFile(
        extension = uri.getFileExtension(this),
        name = getFileName(uri),
        size = copy.length(),
        path = copy.path,
        uri = uri,
    )
}
