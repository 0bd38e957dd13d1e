/*
 * Implements FileDao on a Room database with hand-built SQL. Writes go through three statement
 * adapters that bind HiceFile fields in column order: insert-or-replace, delete by id, and update
 * by id. Reads build an IN list with one placeholder per argument, bind the arguments, and map
 * each row through readHiceFile. One-shot reads run through performSuspending or performBlocking;
 * the observe methods use createFlow on the HiceFile table so the query runs again when that table
 * changes.
 */
package file.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import android.net.Uri
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATED_MEMBER_OF_SEALED_BASE")
public class FileDaoImpl(
  public val __db: RoomDatabase,
) : FileDao {
  /**
   * Parameter order matches the column list: 1 id, 2 fileId, 3 extension, 4 name, 5 size, 6 path,
   * 7 uri, 8 progress, 9 hiceFileStatus.
   */
  public val __insertionAdapterOfHiceFile: EntityInsertAdapter<Any> = object : EntityInsertAdapter<Any>() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id
    // replaces the row with that id.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `HiceFile` (`id`,`fileId`,`extension`,`name`,`size`,`path`,`uri`,`progress`,`hiceFileStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Any) {
      val id = entity as HiceFile
      statement.bindLong(1, id.id)
      val fileId = id.fileId
      if (fileId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, fileId)
      }
      val extension = id.extension
      if (extension == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, extension)
      }
      val name = id.name
      if (name == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, name)
      }
      val size = id.size
      if (size == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, size)
      }
      val path = id.path
      if (path == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, path)
      }
      // The Uri is stored in its string form, and readHiceFile parses it back with Uri.parse.
      val _tmp: String? = id.uri?.let { url -> url.toString() }
      if (_tmp == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp)
      }
      val progress = id.progress
      if (progress == null) {
        statement.bindNull(8)
      } else {
        // Float progress is widened to a double for the REAL binding.
        statement.bindDouble(8, progress.toDouble())
      }
      // The status is stored by its enum constant name, which readHiceFile turns back with
      // valueOf.
      val _tmp_1: String? = id.hiceFileStatus?.name
      if (_tmp_1 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_1)
      }
    }
  }

  /**
   * Rows are matched by id alone; the other fields of the entity are ignored.
   */
  public val __deletionAdapterOfHiceFile: EntityDeleteOrUpdateAdapter<Any> = object : EntityDeleteOrUpdateAdapter<Any>() {
    override fun createQuery(): String = "DELETE FROM `HiceFile` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any) {
      statement.bindLong(1, (entity as HiceFile).id)
    }
  }

  public val __updateAdapterOfHiceFile: EntityDeleteOrUpdateAdapter<Any> = object : EntityDeleteOrUpdateAdapter<Any>() {
    // OR ABORT makes a constraint violation fail the statement rather than replace a row;
    // parameter 10 is the id in the WHERE clause.
    override fun createQuery(): String = "UPDATE OR ABORT `HiceFile` SET `id` = ?,`fileId` = ?,`extension` = ?,`name` = ?,`size` = ?,`path` = ?,`uri` = ?,`progress` = ?,`hiceFileStatus` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any) {
      val id = entity as HiceFile
      statement.bindLong(1, id.id)
      val fileId = id.fileId
      if (fileId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, fileId)
      }
      val extension = id.extension
      if (extension == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, extension)
      }
      val name = id.name
      if (name == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, name)
      }
      val size = id.size
      if (size == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, size)
      }
      val path = id.path
      if (path == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, path)
      }
      val _tmp: String? = id.uri?.let { url -> url.toString() }
      if (_tmp == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp)
      }
      val progress = id.progress
      if (progress == null) {
        statement.bindNull(8)
      } else {
        statement.bindDouble(8, progress.toDouble())
      }
      val _tmp_1: String? = id.hiceFileStatus?.name
      if (_tmp_1 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_1)
      }
      // The same id is bound as both the new value and the match key, so an update never moves a
      // row to another id.
      statement.bindLong(10, id.id)
    }
  }

  /**
   * Runs as a write inside a transaction and returns the new or replaced rowid.
   */
  public override suspend fun insertFile(file: HiceFile): Long =
      performSuspending(__db, false, true) { _connection ->
        __insertionAdapterOfHiceFile.insertAndReturnId(_connection, file)
      }

  public override suspend fun findByIds(id: List<Long>): List<HiceFile> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE id IN(")
    val _inputSize: Int = id.size
    // One placeholder per id: three ids give "SELECT * FROM HiceFile WHERE id IN(?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      readFilesByIds(_connection.prepare(_sql), id)
    }
  }

  /**
   * The SQL string is built once; each time the flow runs the query again, it prepares a fresh
   * statement and binds the same ids.
   */
  public override fun observeByIds(id: List<Long>): Flow<List<HiceFile>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE id IN(")
    val _inputSize: Int = id.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val tableNames = arrayOf("HiceFile")
    // createFlow watches the HiceFile table, so any write to it triggers a new query and emission.
    return createFlow(__db, false, tableNames) { _connection ->
      readFilesByIds(_connection.prepare(_sql), id)
    }
  }

  public override suspend fun findById(id: Long): HiceFile? =
      performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM HiceFile WHERE id = ?")
        try {
          _stmt.bindLong(1, id)
          // step() returning false means no row has that id, so the result is null.
          if (_stmt.step()) readHiceFile(_stmt) else null
        } finally {
          _stmt.close()
        }
      }

  public override suspend fun deleteById(id: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM HiceFile WHERE id = ?")
      try {
        _stmt.bindLong(1, id)
        // Deleting an id that is not present changes no rows and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM HiceFile")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateFile(file: HiceFile) {
    // The update adapter matches by id, so a file whose id is not stored changes nothing.
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfHiceFile.handle(_connection, file)
    }
  }

  /**
   * Unlike updateFile, this goes through the insertion adapter, so a file with id 0 is added as a
   * new row rather than matched.
   */
  public override suspend fun updateAll(data: List<HiceFile>): Any? =
      performSuspending(__db, false, true) { _connection ->
        // Inserts (or replaces) the files and gives their row ids, as the first commit's body does.
        __insertionAdapterOfHiceFile.insertAndReturnIdsList(_connection, data)
      }

  public override suspend fun insertAll(file: List<HiceFile>) {
    // Same insert-or-replace statement as insertFile, applied to each file, with no ids returned.
    performSuspending(__db, false, true) { _connection ->
      __insertionAdapterOfHiceFile.insert(_connection, file)
    }
  }

  /**
   * Same pattern as observeByIds, but matches the fileId column and binds text.
   */
  public override fun observeByFileIds(id: List<String>): Flow<List<HiceFile>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE fileId IN(")
    val _inputSize: Int = id.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val tableNames = arrayOf("HiceFile")
    return createFlow(__db, false, tableNames) { _connection ->
      readFilesByFileIds(_connection.prepare(_sql), id)
    }
  }

  public override fun getByFileIds(fileIds: ArrayList<String>): List<HiceFile> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE fileId IN(")
    val _inputSize: Int = fileIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val database = __db
    // Runs on the calling thread and blocks it until the rows are read.
    return performBlocking(database, true, false) { _connection ->
      readFilesByFileIds(_connection.prepare(_sql), fileIds)
    }
  }

  // Binds the ids to the IN list (parameters start at 1), reads every row, then closes the
  // statement.
  private fun readFilesByIds(_stmt: SQLiteStatement, id: List<Long>): List<HiceFile> {
    try {
      var _argIndex = 1
      for (_item in id) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      val _result: MutableList<HiceFile> = mutableListOf()
      // Each step advances to the next row; ids with no row are simply absent, and a repeated id
      // in the list still yields its row only once.
      while (_stmt.step()) {
        _result.add(readHiceFile(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Text counterpart of readFilesByIds: binds each fileId in order from parameter 1, collects
   * every row, and closes the statement even when reading throws.
   */
  private fun readFilesByFileIds(_stmt: SQLiteStatement, fileIds: List<String>): List<HiceFile> {
    try {
      var _argIndex = 1
      for (_item in fileIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _result: MutableList<HiceFile> = mutableListOf()
      while (_stmt.step()) {
        _result.add(readHiceFile(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Maps the current row by column name; NULL columns read back as null, the uri from its string
  // form and the status by constant name.
  private fun readHiceFile(_stmt: SQLiteStatement): HiceFile {
    // Column indexes are looked up by name for every row, and a missing column throws.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfFileId: Int = getColumnIndexOrThrow(_stmt, "fileId")
    val _columnIndexOfExtension: Int = getColumnIndexOrThrow(_stmt, "extension")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
    val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
    val _columnIndexOfHiceFileStatus: Int = getColumnIndexOrThrow(_stmt, "hiceFileStatus")
    // The id is read without a null check because it is the row's key.
    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
    val _tmpFileId: String? = if (_stmt.isNull(_columnIndexOfFileId)) null else _stmt.getText(_columnIndexOfFileId)
    val _tmpExtension: String? = if (_stmt.isNull(_columnIndexOfExtension)) null else _stmt.getText(_columnIndexOfExtension)
    val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
    val _tmpSize: Long? = if (_stmt.isNull(_columnIndexOfSize)) null else _stmt.getLong(_columnIndexOfSize)
    val _tmpPath: String? = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
    val _tmpUri: Uri? = if (_stmt.isNull(_columnIndexOfUri)) null else Uri.parse(_stmt.getText(_columnIndexOfUri))
    // REAL values are read as double and narrowed back to Float.
    val _tmpProgress: Float? = if (_stmt.isNull(_columnIndexOfProgress)) null else _stmt.getDouble(_columnIndexOfProgress).toFloat()
    // valueOf throws IllegalArgumentException when the stored text is not a current HiceFileStatus
    // constant name.
    val _tmpHiceFileStatus: HiceFileStatus? = if (_stmt.isNull(_columnIndexOfHiceFileStatus)) null else HiceFileStatus.valueOf(_stmt.getText(_columnIndexOfHiceFileStatus))
    return HiceFile(_tmpId, _tmpFileId, _tmpExtension, _tmpName, _tmpSize, _tmpPath, _tmpUri,
        _tmpProgress, _tmpHiceFileStatus)
  }
}
