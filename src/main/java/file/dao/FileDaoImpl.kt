package file.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.card.design.CardDesignHandler
import app.chat2.DispatchFunction1
import app.click.ViewAction
import app.document.DocumentController
import app.document.FileInsertCall
import app.invoice.list.ViewBinder
import app.modules.KoinModuleBlock
import app.ui.card.BankSearchRequest
import com.qualeto.android.data.db.entity.file.HiceFile
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.SQLiteStatement
import ui.adapters.FileIdsObserver

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATED_MEMBER_OF_SEALED_BASE")
public class FileDaoImpl(
  public val __db: RoomDatabase,
) : FileDao {
  public val __insertionAdapterOfHiceFile: EntityInsertAdapter<Any> = object : EntityInsertAdapter<Any>() {
    // OR REPLACE deletes a row that clashes on a key and inserts this one; nullif turns an id of 0
    // into NULL, so an integer primary key gets a new rowid.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `HiceFile` (`id`,`fileId`,`extension`,`name`,`size`,`path`,`uri`,`progress`,`hiceFileStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    // Parameter indexes 1 to 9 follow the column order in the statement above; reordering columns
    // means renumbering here.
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
      // The uri is stored in its string form; a null uri stays NULL.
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
        // progress is widened to Double before it is stored.
        statement.bindDouble(8, progress.toDouble())
      }
      // The status is stored by enum name, so renaming a constant leaves existing rows holding the
      // old name.
      val _tmp_1: String? = id.hiceFileStatus?.name
      if (_tmp_1 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_1)
      }
    }
  }

  public val __deletionAdapterOfHiceFile: EntityDeleteOrUpdateAdapter<Any> = object : EntityDeleteOrUpdateAdapter<Any>() {
    // Rows are matched on id alone; other fields of the entity are ignored.
    override fun createQuery(): String = "DELETE FROM `HiceFile` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any) {
      statement.bindLong(1, (entity as HiceFile).id)
    }
  }

  public val __updateAdapterOfHiceFile: EntityDeleteOrUpdateAdapter<Any> = object : EntityDeleteOrUpdateAdapter<Any>() {
    // OR ABORT stops this statement on a constraint violation instead of replacing another row.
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
      // Index 10 fills the WHERE clause with the same id as index 1, so the row keeps its key.
      statement.bindLong(10, id.id)
    }
  }

  public override suspend fun insertFile(file: HiceFile): Any? =
      performSuspending(__db, false, true, FileInsertCall(3, this, file))

  public override suspend fun findByIds(id: List<Long>): List<HiceFile> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is built per call because the IN list depends on how many ids are passed.
    _stringBuilder.append("SELECT * FROM HiceFile WHERE id IN(")
    val _inputSize: Int = id.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, BankSearchRequest(_sql, id, this))
  }

  public override fun observeByIds(id: List<Long>): Flow<List<HiceFile>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE id IN(")
    val _inputSize: Int = id.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val tableNames = arrayOf("HiceFile")
    val computeFunction = DocumentController(_sql, id, this)
    return createFlow(__db, false, tableNames, computeFunction)
  }

  public override suspend fun findById(id: Long): HiceFile? =
      performSuspending(__db, true, false, AccountingActivationOtpView(id, this))

  public override suspend fun deleteById(id: Long) {
    performSuspending(__db, false, true, AccountingActivationOtpViewState(id))
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true, KoinModuleBlock(4))
  }

  public override suspend fun updateFile(file: HiceFile) {
    performSuspending(__db, false, true, ViewBinder(2, this, file))
  }

  public override suspend fun updateAll(data: List<HiceFile>): Any? =
      performSuspending(__db, false, true, DispatchFunction1(2, this, data))

  public override suspend fun insertAll(file: List<HiceFile>) {
    performSuspending(__db, false, true, CardDesignHandler(this, file))
  }

  public override fun observeByFileIds(id: List<String>): Flow<List<HiceFile>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Matches the fileId column, not the numeric id used by observeByIds.
    _stringBuilder.append("SELECT * FROM HiceFile WHERE fileId IN(")
    val _inputSize: Int = id.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val tableNames = arrayOf("HiceFile")
    val computeFunction = FileIdsObserver(_sql, id, this)
    return createFlow(__db, false, tableNames, computeFunction)
  }

  /**
   * Runs the query on the calling thread instead of suspending.
   */
  public override fun getByFileIds(fileIds: ArrayList<String>): List<HiceFile> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE fileId IN(")
    val _inputSize: Int = fileIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val query = ViewAction(_sql, fileIds, this)
    val database = __db
    return performBlocking(database, true, false, query)
  }
}
