package file.dao

import androidx.room.RoomDatabase
import androidx.room.e_2
import app.card.design.CardDesignHandler
import app.chat2.DispatchFunction1
import app.click.ViewAction
import app.document.DocumentController
import app.document.FileInsertCall
import app.invoice.list.ViewBinder
import app.modules.KoinModuleBlock
import app.ui.card.BankSearchRequest
import com.qualeto.android.data.db.entity.file.HiceFile
import u1.j
import ui.adapters.FileIdsObserver
import w1.t_2

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATED_MEMBER_OF_SEALED_BASE")
public class FileDaoImpl(
  public val __db: RoomDatabase,
) : FileDao {
  public val __insertionAdapterOfHiceFile: K1.h_2 = object : K1.h_2() {
    // OR REPLACE deletes a row that clashes on a key and inserts this one; nullif turns an id of 0
    // into NULL, so an integer primary key gets a new rowid.
    override fun q0(): String =
        "INSERT OR REPLACE INTO `HiceFile` (`id`,`fileId`,`extension`,`name`,`size`,`path`,`uri`,`progress`,`hiceFileStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    // Parameter indexes 1 to 9 follow the column order in the statement above; reordering columns
    // means renumbering here.
    override fun n0(statement: E1.d_2, entity: Any) {
      val id = entity as HiceFile
      statement.w(1, id.id)
      val fileId = id.fileId
      if (fileId == null) {
        statement.y(2)
      } else {
        statement.R(2, fileId)
      }
      val extension = id.extension
      if (extension == null) {
        statement.y(3)
      } else {
        statement.R(3, extension)
      }
      val name = id.name
      if (name == null) {
        statement.y(4)
      } else {
        statement.R(4, name)
      }
      val size = id.size
      if (size == null) {
        statement.y(5)
      } else {
        statement.w(5, size)
      }
      val path = id.path
      if (path == null) {
        statement.y(6)
      } else {
        statement.R(6, path)
      }
      // The uri is stored in its string form; a null uri stays NULL.
      val _tmp: String? = id.uri?.let { url -> url.toString() }
      if (_tmp == null) {
        statement.y(7)
      } else {
        statement.R(7, _tmp)
      }
      val progress = id.progress
      if (progress == null) {
        statement.y(8)
      } else {
        // progress is widened to Double before it is stored.
        statement.p(8, progress.toDouble())
      }
      // The status is stored by enum name, so renaming a constant leaves existing rows holding the
      // old name.
      val _tmp_1: String? = id.hiceFileStatus?.name
      if (_tmp_1 == null) {
        statement.y(9)
      } else {
        statement.R(9, _tmp_1)
      }
    }
  }

  public val __deletionAdapterOfHiceFile: K1.h_2 = object : K1.h_2() {
    // Rows are matched on id alone; other fields of the entity are ignored.
    override fun q0(): String = "DELETE FROM `HiceFile` WHERE `id` = ?"

    override fun n0(statement: E1.d_2, entity: Any) {
      statement.w(1, (entity as HiceFile).id)
    }
  }

  public val __updateAdapterOfHiceFile: K1.h_2 = object : K1.h_2() {
    // OR ABORT stops this statement on a constraint violation instead of replacing another row.
    override fun q0(): String = "UPDATE OR ABORT `HiceFile` SET `id` = ?,`fileId` = ?,`extension` = ?,`name` = ?,`size` = ?,`path` = ?,`uri` = ?,`progress` = ?,`hiceFileStatus` = ? WHERE `id` = ?"

    override fun n0(statement: E1.d_2, entity: Any) {
      val id = entity as HiceFile
      statement.w(1, id.id)
      val fileId = id.fileId
      if (fileId == null) {
        statement.y(2)
      } else {
        statement.R(2, fileId)
      }
      val extension = id.extension
      if (extension == null) {
        statement.y(3)
      } else {
        statement.R(3, extension)
      }
      val name = id.name
      if (name == null) {
        statement.y(4)
      } else {
        statement.R(4, name)
      }
      val size = id.size
      if (size == null) {
        statement.y(5)
      } else {
        statement.w(5, size)
      }
      val path = id.path
      if (path == null) {
        statement.y(6)
      } else {
        statement.R(6, path)
      }
      val _tmp: String? = id.uri?.let { url -> url.toString() }
      if (_tmp == null) {
        statement.y(7)
      } else {
        statement.R(7, _tmp)
      }
      val progress = id.progress
      if (progress == null) {
        statement.y(8)
      } else {
        statement.p(8, progress.toDouble())
      }
      val _tmp_1: String? = id.hiceFileStatus?.name
      if (_tmp_1 == null) {
        statement.y(9)
      } else {
        statement.R(9, _tmp_1)
      }
      // Index 10 fills the WHERE clause with the same id as index 1, so the row keeps its key.
      statement.w(10, id.id)
    }
  }

  public override suspend fun insertFile(file: HiceFile): Any? =
      B1.b_2.D(FileInsertCall(3, this, file), __db, false, true)

  public override suspend fun findByIds(id: List<Long>): List<HiceFile> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is built per call because the IN list depends on how many ids are passed.
    _stringBuilder.append("SELECT * FROM HiceFile WHERE id IN(")
    val _inputSize: Int = id.size
    B1.k_2.g(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return B1.b_2.D(BankSearchRequest(_sql, id, this), __db, true, false)
  }

  public override fun observeByIds(id: List<Long>): j<List<HiceFile>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE id IN(")
    val _inputSize: Int = id.size
    B1.k_2.g(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val tracker: e_2 = __db.f
    val tableNames = arrayOf("HiceFile")
    val computeFunction = DocumentController(_sql, id, this)
    tracker.c.h(tableNames)
    val container: b3.c_2 = tracker.h
    return j(container.a as RoomDatabase, container, tableNames, computeFunction)
  }

  public override suspend fun findById(id: Long): HiceFile? =
      B1.b_2.D(AccountingActivationOtpView(id, this), __db, true, false)

  public override suspend fun deleteById(id: Long) {
    B1.b_2.D(AccountingActivationOtpViewState(id), __db, false, true)
  }

  public override suspend fun deleteAll() {
    B1.b_2.D(KoinModuleBlock(4), __db, false, true)
  }

  public override suspend fun updateFile(file: HiceFile) {
    B1.b_2.D(ViewBinder(2, this, file), __db, false, true)
  }

  public override suspend fun updateAll(data: List<HiceFile>): Any? =
      B1.b_2.D(DispatchFunction1(2, this, data), __db, false, true)

  public override suspend fun insertAll(file: List<HiceFile>) {
    B1.b_2.D(CardDesignHandler(this, file), __db, false, true)
  }

  public override fun observeByFileIds(id: List<String>): j<List<HiceFile>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Matches the fileId column, not the numeric id used by observeByIds.
    _stringBuilder.append("SELECT * FROM HiceFile WHERE fileId IN(")
    val _inputSize: Int = id.size
    B1.k_2.g(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val tracker: e_2 = __db.f
    val tableNames = arrayOf("HiceFile")
    val computeFunction = FileIdsObserver(_sql, id, this)
    tracker.c.h(tableNames)
    val container: b3.c_2 = tracker.h
    return j(container.a as RoomDatabase, container, tableNames, computeFunction)
  }

  /**
   * Runs the query on the calling thread instead of suspending.
   */
  public override fun getByFileIds(fileIds: ArrayList<String>): List<HiceFile> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM HiceFile WHERE fileId IN(")
    val _inputSize: Int = fileIds.size
    B1.k_2.g(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val query = ViewAction(_sql, fileIds, this)
    val database = __db
    database.a()
    database.b()
    return t_2.a(B1.c_2(query, database, null, false, true))
  }
}
