/*
 * Implements ApplicationFormDao on a RoomDatabase by mapping each ApplicationForm to nine columns
 * and back. The init block builds the insert and update adapters. Both bind the same column order,
 * writing each nullable Boolean as 1, 0 or NULL and the text field as text or NULL. Every public
 * method runs through performSuspending. Writes ask for a writable connection inside a
 * transaction, while getForms asks for a read-only connection without one. getForms maps only the
 * first row the query yields, and the SELECT has no ORDER BY, so when several rows are stored the
 * database decides which one comes back.
 */
package app.applicationform

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ApplicationFormDaoImpl(
  __db: RoomDatabase,
) : ApplicationFormDao {
  private val __db: RoomDatabase

  /**
   * Writes with INSERT OR REPLACE, so inserting a form whose primaryKey already exists replaces
   * the old row instead of failing.
   */
  private val __insertAdapterOfApplicationForm: EntityInsertAdapter<ApplicationForm>

  private val __deleteAdapterOfApplicationForm: EntityDeleteOrUpdateAdapter<ApplicationForm>

  /**
   * Writes with UPDATE OR ABORT keyed on primaryKey; a form whose key matches no row changes
   * nothing, and a constraint violation aborts the statement.
   */
  private val __updateAdapterOfApplicationForm: EntityDeleteOrUpdateAdapter<ApplicationForm>

  /**
   * The adapters are built once here and reused by every insert and update call, so their SQL text
   * and bind order stay fixed for the life of this object.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfApplicationForm = object : EntityInsertAdapter<ApplicationForm>() {
      // The columns are listed in the same order as bind positions 1 to 9 below; adding or moving
      // a field means changing the list and the binds together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ApplicationForm` (`primaryKey`,`usn6`,`employees`,`acquiring`,`currencyOperations`,`taxPatent`,`paidTaxesInCurrentYear`,`incomeInOtherBanks`,`snils`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ApplicationForm) {
        // Position 1 is always bound, because primaryKey is a non-null Int, which is widened to
        // Long.
        statement.bindLong(1, entity.primaryKey.toLong())
        // Each nullable Boolean follows one pattern: null binds SQL NULL, true binds 1 and false
        // binds 0; for example, usn6 = false binds 0 at position 2.
        val _tmpUsn6: Boolean? = entity.usn6
        if (_tmpUsn6 == null) {
          statement.bindNull(2)
        } else {
          val _tmp: Int = if (_tmpUsn6) 1 else 0
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmpEmployees: Boolean? = entity.employees
        if (_tmpEmployees == null) {
          statement.bindNull(3)
        } else {
          val _tmp_1: Int = if (_tmpEmployees) 1 else 0
          statement.bindLong(3, _tmp_1.toLong())
        }
        val _tmpAcquiring: Boolean? = entity.acquiring
        if (_tmpAcquiring == null) {
          statement.bindNull(4)
        } else {
          val _tmp_2: Int = if (_tmpAcquiring) 1 else 0
          statement.bindLong(4, _tmp_2.toLong())
        }
        val _tmpCurrencyOperations: Boolean? = entity.currencyOperations
        if (_tmpCurrencyOperations == null) {
          statement.bindNull(5)
        } else {
          val _tmp_3: Int = if (_tmpCurrencyOperations) 1 else 0
          statement.bindLong(5, _tmp_3.toLong())
        }
        val _tmpTaxPatent: Boolean? = entity.taxPatent
        if (_tmpTaxPatent == null) {
          statement.bindNull(6)
        } else {
          val _tmp_4: Int = if (_tmpTaxPatent) 1 else 0
          statement.bindLong(6, _tmp_4.toLong())
        }
        val _tmpPaidTaxesInCurrentYear: Boolean? = entity.paidTaxesInCurrentYear
        if (_tmpPaidTaxesInCurrentYear == null) {
          statement.bindNull(7)
        } else {
          val _tmp_5: Int = if (_tmpPaidTaxesInCurrentYear) 1 else 0
          statement.bindLong(7, _tmp_5.toLong())
        }
        val _tmpIncomeInOtherBanks: Boolean? = entity.incomeInOtherBanks
        if (_tmpIncomeInOtherBanks == null) {
          statement.bindNull(8)
        } else {
          val _tmp_6: Int = if (_tmpIncomeInOtherBanks) 1 else 0
          statement.bindLong(8, _tmp_6.toLong())
        }
        // The only text column: null binds NULL, and any other value binds as text unchanged.
        val _tmpSnils: String? = entity.snils
        if (_tmpSnils == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSnils)
        }
      }
    }
    this.__deleteAdapterOfApplicationForm = object : EntityDeleteOrUpdateAdapter<ApplicationForm>() {
      protected override fun createQuery(): String = "DELETE FROM `ApplicationForm` WHERE `primaryKey` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ApplicationForm) {
        statement.bindLong(1, entity.primaryKey.toLong())
      }
    }
    this.__updateAdapterOfApplicationForm = object : EntityDeleteOrUpdateAdapter<ApplicationForm>() {
      // The key appears twice, in SET at position 1 and in WHERE at position 10, and both come
      // from the same entity, so the row keeps its key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ApplicationForm` SET `primaryKey` = ?,`usn6` = ?,`employees` = ?,`acquiring` = ?,`currencyOperations` = ?,`taxPatent` = ?,`paidTaxesInCurrentYear` = ?,`incomeInOtherBanks` = ?,`snils` = ? WHERE `primaryKey` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ApplicationForm) {
        statement.bindLong(1, entity.primaryKey.toLong())
        val _tmpUsn6: Boolean? = entity.usn6
        if (_tmpUsn6 == null) {
          statement.bindNull(2)
        } else {
          val _tmp: Int = if (_tmpUsn6) 1 else 0
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmpEmployees: Boolean? = entity.employees
        if (_tmpEmployees == null) {
          statement.bindNull(3)
        } else {
          val _tmp_1: Int = if (_tmpEmployees) 1 else 0
          statement.bindLong(3, _tmp_1.toLong())
        }
        val _tmpAcquiring: Boolean? = entity.acquiring
        if (_tmpAcquiring == null) {
          statement.bindNull(4)
        } else {
          val _tmp_2: Int = if (_tmpAcquiring) 1 else 0
          statement.bindLong(4, _tmp_2.toLong())
        }
        val _tmpCurrencyOperations: Boolean? = entity.currencyOperations
        if (_tmpCurrencyOperations == null) {
          statement.bindNull(5)
        } else {
          val _tmp_3: Int = if (_tmpCurrencyOperations) 1 else 0
          statement.bindLong(5, _tmp_3.toLong())
        }
        val _tmpTaxPatent: Boolean? = entity.taxPatent
        if (_tmpTaxPatent == null) {
          statement.bindNull(6)
        } else {
          val _tmp_4: Int = if (_tmpTaxPatent) 1 else 0
          statement.bindLong(6, _tmp_4.toLong())
        }
        val _tmpPaidTaxesInCurrentYear: Boolean? = entity.paidTaxesInCurrentYear
        if (_tmpPaidTaxesInCurrentYear == null) {
          statement.bindNull(7)
        } else {
          val _tmp_5: Int = if (_tmpPaidTaxesInCurrentYear) 1 else 0
          statement.bindLong(7, _tmp_5.toLong())
        }
        val _tmpIncomeInOtherBanks: Boolean? = entity.incomeInOtherBanks
        if (_tmpIncomeInOtherBanks == null) {
          statement.bindNull(8)
        } else {
          val _tmp_6: Int = if (_tmpIncomeInOtherBanks) 1 else 0
          statement.bindLong(8, _tmp_6.toLong())
        }
        val _tmpSnils: String? = entity.snils
        if (_tmpSnils == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSnils)
        }
        // Position 10 fills the WHERE clause, so only the row whose key equals the form's own key
        // changes; a form with primaryKey 1 updates row 1 only.
        statement.bindLong(10, entity.primaryKey.toLong())
      }
    }
  }

  /**
   * Runs the insert adapter on a connection that is not read-only and is inside a transaction; the
   * adapter binds the form and executes INSERT OR REPLACE.
   */
  public override suspend fun insert(form: ApplicationForm) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfApplicationForm.insert(_connection, form)
    }
  }

  /**
   * Uses the same connection mode as insert; handle binds the form and runs the UPDATE, so if no
   * row has that key the table stays unchanged and no error is raised.
   */
  public override suspend fun update(form: ApplicationForm) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfApplicationForm.handle(_connection, form)
    }
  }

  /**
   * Reads on a read-only connection without a transaction; the prepared statement is closed in the
   * finally block whether mapping succeeds or throws.
   */
  public override suspend fun getForms(): ApplicationForm? {
    val _sql: String = "SELECT * FROM ApplicationForm"
    return performSuspending(__db, true, false) c@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each index is looked up by name, so the physical column order does not matter, but a
        // missing column throws before any row is read.
        val _columnIndexOfPrimaryKey: Int = getColumnIndexOrThrow(_stmt, "primaryKey")
        val _columnIndexOfUsn6: Int = getColumnIndexOrThrow(_stmt, "usn6")
        val _columnIndexOfEmployees: Int = getColumnIndexOrThrow(_stmt, "employees")
        val _columnIndexOfAcquiring: Int = getColumnIndexOrThrow(_stmt, "acquiring")
        val _columnIndexOfCurrencyOperations: Int = getColumnIndexOrThrow(_stmt,
            "currencyOperations")
        val _columnIndexOfTaxPatent: Int = getColumnIndexOrThrow(_stmt, "taxPatent")
        val _columnIndexOfPaidTaxesInCurrentYear: Int = getColumnIndexOrThrow(_stmt,
            "paidTaxesInCurrentYear")
        val _columnIndexOfIncomeInOtherBanks: Int = getColumnIndexOrThrow(_stmt,
            "incomeInOtherBanks")
        val _columnIndexOfSnils: Int = getColumnIndexOrThrow(_stmt, "snils")
        // The step() call below moves to the first row; only that row is mapped, and an empty
        // table yields null.
        val _result: ApplicationForm?
        if (_stmt.step()) {
          val _tmpPrimaryKey: Int
          // The key is read as a Long and narrowed to Int to match ApplicationForm's key type.
          _tmpPrimaryKey = _stmt.getLong(_columnIndexOfPrimaryKey).toInt()
          // Each Boolean decodes the reverse of bind: NULL stays null, 0 becomes false and any
          // other value becomes true, so a stored 1 or 2 both read as true.
          val _tmpUsn6: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfUsn6)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUsn6).toInt()
          }
          _tmpUsn6 = _tmp?.let { it != 0 }
          val _tmpEmployees: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfEmployees)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfEmployees).toInt()
          }
          _tmpEmployees = _tmp_1?.let { it != 0 }
          val _tmpAcquiring: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAcquiring)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAcquiring).toInt()
          }
          _tmpAcquiring = _tmp_2?.let { it != 0 }
          val _tmpCurrencyOperations: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfCurrencyOperations)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCurrencyOperations).toInt()
          }
          _tmpCurrencyOperations = _tmp_3?.let { it != 0 }
          val _tmpTaxPatent: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfTaxPatent)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfTaxPatent).toInt()
          }
          _tmpTaxPatent = _tmp_4?.let { it != 0 }
          val _tmpPaidTaxesInCurrentYear: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPaidTaxesInCurrentYear)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPaidTaxesInCurrentYear).toInt()
          }
          _tmpPaidTaxesInCurrentYear = _tmp_5?.let { it != 0 }
          val _tmpIncomeInOtherBanks: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfIncomeInOtherBanks)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfIncomeInOtherBanks).toInt()
          }
          _tmpIncomeInOtherBanks = _tmp_6?.let { it != 0 }
          // The text column maps NULL to null and otherwise returns the stored text.
          val _tmpSnils: String?
          if (_stmt.isNull(_columnIndexOfSnils)) {
            _tmpSnils = null
          } else {
            _tmpSnils = _stmt.getText(_columnIndexOfSnils)
          }
          // The arguments follow the insert column order; reordering ApplicationForm's constructor
          // parameters means updating this call to match.
          _result = ApplicationForm(_tmpPrimaryKey, _tmpUsn6, _tmpEmployees, _tmpAcquiring,
              _tmpCurrencyOperations, _tmpTaxPatent, _tmpPaidTaxesInCurrentYear,
              _tmpIncomeInOtherBanks, _tmpSnils)
        } else {
          // With no row, the method returns null rather than throwing.
          _result = null
        }
        return@c _result
      } finally {
        // Closing here releases the statement even when a column lookup above throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row on a writable connection inside a transaction; step() runs the DELETE once,
   * so clearing an already empty table still succeeds.
   */
  public override suspend fun clear() {
    val _sql: String = "DELETE FROM ApplicationForm"
    return performSuspending(__db, false, true) c@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps directly to Int, Boolean or String, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
