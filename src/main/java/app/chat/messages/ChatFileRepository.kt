package app.chat.messages

import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.provider.HiceDatabase

class ChatFileRepository(val database: HiceDatabase) {
    suspend fun removeFile(file: HiceFile) {
        database.getHiceFileDao().updateFile(file)
    }

    suspend fun updateFiles(files: List<HiceFile>) {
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
}
