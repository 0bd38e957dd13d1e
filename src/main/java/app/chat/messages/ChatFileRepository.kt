package app.chat.messages

import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.provider.HiceDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChatFileRepository(val database: HiceDatabase) {
    suspend fun removeFile(file: HiceFile): Unit = lock.withLock {
        database.getHiceFileDao().updateFile(file)
    }

    suspend fun updateFiles(files: List<HiceFile>): Unit = lock.withLock {
        // Files with a null fileId are left out of the lookup.
        val list = files.filter { it.fileId != null }.map { it.fileId!! }
        val dbList = database.getHiceFileDao().getByFileIds(ArrayList(list))
        val existIds = dbList.map { it.fileId }
        // Nothing stored yet: every incoming file, including null-id ones, goes to updateAll.
        if (dbList.isEmpty()) {
            database.getHiceFileDao().updateAll(files)
        } else {
            dbList.forEach { file ->
                files.find { it.fileId == file.fileId }?.let { file.update(it) }
            }
            // Stored rows are merged with their incoming counterparts, then written back.
            database.getHiceFileDao().insertAll(dbList)
            // Incoming files with no stored row, null ids included.
            val newCacheFiles = files.filter { existIds.none { v -> v == it.fileId } }
            database.getHiceFileDao().updateAll(newCacheFiles)
        }
    }

    companion object {
        // One lock for every instance (Koin makes a new one for each repository that asks): updateFiles
        // reads the stored rows on IO and writes them back whole, so a download's DOWNLOADED (with its
        // path) written on the main thread in between was put back to the older status, and nothing
        // downloaded the file again.
        private val lock = Mutex()
    }
}
