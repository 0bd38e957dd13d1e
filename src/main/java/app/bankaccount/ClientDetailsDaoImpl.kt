/*
 * Stores and reads client details in the client_details table through a Room database, mapping
 * each ClientDetailsEntity field to one column. Three statement adapters are built once in the
 * constructor, each holding fixed SQL and its bind code. The suspend write methods run an adapter,
 * or a plain DELETE, inside a read-write transaction via performSuspending. Reads run SELECT *
 * LIMIT 1 and turn that row into an entity, or into null when the table has no rows;
 * observeClientDetails wraps the same query in a Flow that re-runs when client_details changes.
 * Booleans are stored as 1/0 integers and the two status enums as their constant names, converted
 * by the private helpers at the end.
 */
package app.bankaccount

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity
import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity.ChatStatus
import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity.Status
import kotlinx.coroutines.flow.Flow

/**
 * Implements ClientDetailsDao on top of the given RoomDatabase; all adapters and queries share
 * that one database instance, and the class holds no state besides it and the three adapters.
 */
@Suppress("UNCHECKED_CAST")
public class ClientDetailsDaoImpl(
  __db: RoomDatabase,
) : ClientDetailsDao {
  private val __db: RoomDatabase

  /**
   * Writes a whole entity with INSERT OR REPLACE, so inserting an entity whose id already exists
   * replaces that row instead of failing.
   */
  private val __insertAdapterOfClientDetailsEntity: EntityInsertAdapter<ClientDetailsEntity>

  /**
   * Rewrites every column of the row whose id matches the entity's id; the id is bound both in SET
   * and in WHERE.
   */
  private val __updateAdapterOfClientDetailsEntity: EntityDeleteOrUpdateAdapter<ClientDetailsEntity>

  /**
   * Deletes the single row whose id matches the entity's id, binding only that one value.
   */
  private val __deleteAdapterOfClientDetailsEntity: EntityDeleteOrUpdateAdapter<ClientDetailsEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfClientDetailsEntity = object : EntityInsertAdapter<ClientDetailsEntity>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `client_details` (`id`,`email`,`clientId`,`isEmailVerified`,`emailSubscribed`,`phone`,`pushEnabled`,`status`,`chatStatus`,`reviewAllowed`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 10 follow the column order in createQuery, so any change to that
      // column list must shift these indexes with it.
      protected override fun bind(statement: SQLiteStatement, `entity`: ClientDetailsEntity) {
        statement.bindLong(1, entity.id.toLong())
        // Email is the one nullable column here: a null email is bound as SQL NULL, and any other
        // value as text.
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEmail)
        }
        statement.bindText(3, entity.clientId)
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers below map any nonzero value back to true.
        val _tmp: Int = if (entity.isEmailVerified) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.emailSubscribed) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindText(6, entity.phone)
        val _tmp_2: Int = if (entity.pushEnabled) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        // Status and chatStatus are stored as their constant names, e.g. Status.ACTIVE becomes the
        // text ACTIVE, which the stringToEnum helpers turn back into the constant.
        val _tmp_3: String = __Status_enumToString(entity.status)
        statement.bindText(8, _tmp_3)
        val _tmp_4: String = __ChatStatus_enumToString(entity.chatStatus)
        statement.bindText(9, _tmp_4)
        val _tmp_5: Int = if (entity.reviewAllowed) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
      }
    }
    this.__updateAdapterOfClientDetailsEntity = object :
        EntityDeleteOrUpdateAdapter<ClientDetailsEntity>() {
      // If the update breaks a table constraint, OR ABORT stops this statement and undoes its
      // changes; an id with no matching row simply updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `client_details` SET `id` = ?,`email` = ?,`clientId` = ?,`isEmailVerified` = ?,`emailSubscribed` = ?,`phone` = ?,`pushEnabled` = ?,`status` = ?,`chatStatus` = ?,`reviewAllowed` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, `entity`: ClientDetailsEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEmail)
        }
        statement.bindText(3, entity.clientId)
        val _tmp: Int = if (entity.isEmailVerified) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.emailSubscribed) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindText(6, entity.phone)
        val _tmp_2: Int = if (entity.pushEnabled) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: String = __Status_enumToString(entity.status)
        statement.bindText(8, _tmp_3)
        val _tmp_4: String = __ChatStatus_enumToString(entity.chatStatus)
        statement.bindText(9, _tmp_4)
        val _tmp_5: Int = if (entity.reviewAllowed) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
        // Position 11 fills the WHERE clause with the same id as position 1, so an update never
        // moves a row to a different id.
        statement.bindLong(11, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfClientDetailsEntity = object :
        EntityDeleteOrUpdateAdapter<ClientDetailsEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `client_details` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, `entity`: ClientDetailsEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a read-write transaction (isReadOnly false, inTransaction true); an existing row with
   * the same id is replaced.
   */
  public override suspend fun insertClientDetails(entity: ClientDetailsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfClientDetailsEntity.insert(_connection, entity)
  }

  /**
   * Updates the row keyed by entity.id; the adapter's count of changed rows is not returned, so
   * callers cannot tell whether a row existed.
   */
  public override suspend fun updateClientDetails(entity: ClientDetailsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfClientDetailsEntity.handle(_connection, entity)
  }

  /**
   * Empties the whole table rather than one row; stepping the prepared DELETE once runs it to
   * completion.
   */
  public override suspend fun deleteClientDetails(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM client_details"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Emits the first row, or null, and emits again each time Room reports a change to
   * client_details, re-reading the row for each emission.
   */
  public override fun observeClientDetails(): Flow<ClientDetailsEntity?> {
    val _sql: String = "SELECT * FROM client_details LIMIT 1"
    // Each run of the Flow body prepares its own statement and closes it through use, even when
    // mapping throws.
    return createFlow(__db, false, arrayOf("client_details")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Columns are found by name, so their order in the table does not matter;
        // getColumnIndexOrThrow throws if a name is missing from the SELECT * result.
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfIsEmailVerified: Int = getColumnIndexOrThrow(_stmt, "isEmailVerified")
        val _columnIndexOfEmailSubscribed: Int = getColumnIndexOrThrow(_stmt, "emailSubscribed")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfPushEnabled: Int = getColumnIndexOrThrow(_stmt, "pushEnabled")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfChatStatus: Int = getColumnIndexOrThrow(_stmt, "chatStatus")
        val _columnIndexOfReviewAllowed: Int = getColumnIndexOrThrow(_stmt, "reviewAllowed")
        // Set to null when step() returns false, which means the table has no rows.
        val _result: ClientDetailsEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          // The id is read as a Long and narrowed with toInt() at construction because the entity
          // takes an Int.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpIsEmailVerified: Boolean
          val _tmp: Int
          // A stored 0 gives false and any other value gives true, e.g. 1 and 2 both read as true.
          _tmp = _stmt.getLong(_columnIndexOfIsEmailVerified).toInt()
          _tmpIsEmailVerified = _tmp != 0
          val _tmpEmailSubscribed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmailSubscribed).toInt()
          _tmpEmailSubscribed = _tmp_1 != 0
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpPushEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPushEnabled).toInt()
          _tmpPushEnabled = _tmp_2 != 0
          val _tmpStatus: Status
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfStatus)
          // Throws IllegalArgumentException if the stored text matches no Status name, e.g. a
          // lowercase active, so the whole read fails instead of returning a partial entity.
          _tmpStatus = __Status_stringToEnum(_tmp_3)
          val _tmpChatStatus: ChatStatus
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfChatStatus)
          _tmpChatStatus = __ChatStatus_stringToEnum(_tmp_4)
          val _tmpReviewAllowed: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfReviewAllowed).toInt()
          _tmpReviewAllowed = _tmp_5 != 0
          // Constructor arguments are positional and follow the entity's parameter order, so
          // reordering fields in ClientDetailsEntity must be mirrored here.
          _result = ClientDetailsEntity(_tmpId.toInt(), _tmpEmail, _tmpClientId, _tmpIsEmailVerified,
              _tmpEmailSubscribed, _tmpPhone, _tmpPushEnabled, _tmpStatus, _tmpChatStatus,
              _tmpReviewAllowed)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Uses the same row mapping as observeClientDetails, but as a one-time read on a read-only
   * connection without a transaction (isReadOnly true, inTransaction false).
   */
  public override suspend fun getClientDetails(): ClientDetailsEntity? {
    val _sql: String = "SELECT * FROM client_details LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
        val _columnIndexOfIsEmailVerified: Int = getColumnIndexOrThrow(_stmt, "isEmailVerified")
        val _columnIndexOfEmailSubscribed: Int = getColumnIndexOrThrow(_stmt, "emailSubscribed")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfPushEnabled: Int = getColumnIndexOrThrow(_stmt, "pushEnabled")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfChatStatus: Int = getColumnIndexOrThrow(_stmt, "chatStatus")
        val _columnIndexOfReviewAllowed: Int = getColumnIndexOrThrow(_stmt, "reviewAllowed")
        val _result: ClientDetailsEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpClientId: String
          _tmpClientId = _stmt.getText(_columnIndexOfClientId)
          val _tmpIsEmailVerified: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEmailVerified).toInt()
          _tmpIsEmailVerified = _tmp != 0
          val _tmpEmailSubscribed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmailSubscribed).toInt()
          _tmpEmailSubscribed = _tmp_1 != 0
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpPushEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPushEnabled).toInt()
          _tmpPushEnabled = _tmp_2 != 0
          val _tmpStatus: Status
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfStatus)
          // As in the Flow path, an unknown status text throws here and the suspend call fails.
          _tmpStatus = __Status_stringToEnum(_tmp_3)
          val _tmpChatStatus: ChatStatus
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfChatStatus)
          _tmpChatStatus = __ChatStatus_stringToEnum(_tmp_4)
          val _tmpReviewAllowed: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfReviewAllowed).toInt()
          _tmpReviewAllowed = _tmp_5 != 0
          _result = ClientDetailsEntity(_tmpId.toInt(), _tmpEmail, _tmpClientId, _tmpIsEmailVerified,
              _tmpEmailSubscribed, _tmpPhone, _tmpPushEnabled, _tmpStatus, _tmpChatStatus,
              _tmpReviewAllowed)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The when is exhaustive over Status, so adding a constant without a branch stops compilation;
   * each branch yields the exact text stored at bind position 8.
   */
  private fun __Status_enumToString(_value: Status): String = when (_value) {
    Status.COMPANY_SELECT -> "COMPANY_SELECT"
    Status.REGISTRATION_IN_BANK -> "REGISTRATION_IN_BANK"
    Status.BLOCKED -> "BLOCKED"
    Status.SCORE_REJECTED -> "SCORE_REJECTED"
    Status.TAX_SUSPENSION -> "TAX_SUSPENSION"
    Status.TAX_SUSPENSION_IN_MODULBANK -> "TAX_SUSPENSION_IN_MODULBANK"
    Status.IMSI_BLOCKED -> "IMSI_BLOCKED"
    Status.ACTIVE -> "ACTIVE"
  }

  /**
   * Exhaustive over ChatStatus like the Status helper; the result is the text stored at bind
   * position 9.
   */
  private fun __ChatStatus_enumToString(_value: ChatStatus): String = when (_value) {
    ChatStatus.UNAVAILABLE -> "UNAVAILABLE"
    ChatStatus.BLOCKED -> "BLOCKED"
    ChatStatus.AVAILABLE -> "AVAILABLE"
  }

  /**
   * Inverse of __Status_enumToString; matching is exact and case-sensitive, and any other text
   * throws IllegalArgumentException that names the value.
   */
  private fun __Status_stringToEnum(_value: String): Status = when (_value) {
    "COMPANY_SELECT" -> Status.COMPANY_SELECT
    "REGISTRATION_IN_BANK" -> Status.REGISTRATION_IN_BANK
    "BLOCKED" -> Status.BLOCKED
    "SCORE_REJECTED" -> Status.SCORE_REJECTED
    "TAX_SUSPENSION" -> Status.TAX_SUSPENSION
    "TAX_SUSPENSION_IN_MODULBANK" -> Status.TAX_SUSPENSION_IN_MODULBANK
    "IMSI_BLOCKED" -> Status.IMSI_BLOCKED
    "ACTIVE" -> Status.ACTIVE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Inverse of __ChatStatus_enumToString; BLOCKED is also a Status name, but here it maps to
   * ChatStatus.BLOCKED because each column has its own converter.
   */
  private fun __ChatStatus_stringToEnum(_value: String): ChatStatus = when (_value) {
    "AVAILABLE" -> ChatStatus.AVAILABLE
    "UNAVAILABLE" -> ChatStatus.UNAVAILABLE
    "BLOCKED" -> ChatStatus.BLOCKED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }
}
