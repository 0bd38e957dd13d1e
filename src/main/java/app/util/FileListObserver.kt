/*
 * Hands the file list to the callback once it is null, empty or accepted by
 * DateFormatter.shouldHandle, then unregisters itself so later updates are ignored.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.files.FileListCallback
import app.format.DateFormatter
import com.qualeto.android.data.db.entity.file.HiceFile

internal class FileListObserver(
    private val processor: FileListCallback,
    private val liveData: LiveData<List<HiceFile>>
) : Observer<List<HiceFile>?> {

    override fun onChanged(value: List<HiceFile>?) {
        if ((value.isNullOrEmpty() || DateFormatter.shouldHandle(value))) {
            processor.onFilesLoaded(value)
            liveData.removeObserver(this)
        }
    }
}
