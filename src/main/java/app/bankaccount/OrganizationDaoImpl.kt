/*
 * Persists Organization values in the Organization table, one row per OrganizationType, with the
 * nested Details flattened into nine nullable columns whose names start with detail. The
 * constructor builds insert, delete and update adapters; their bind code writes the type as its
 * enum name and each detail field as text or NULL. insertAll and deleteAll run in a read-write
 * transaction. getByType reads once, and observeByType wraps the same query in a Flow that re-runs
 * when the table changes. Both readers rebuild Details only when at least one detail column is
 * non-null, so a Details whose fields are all null is read back as null.
 */
package app.bankaccount

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.qualeto.android.data.network.response.company.Details
import com.qualeto.android.data.network.response.company.Organization
import com.qualeto.android.data.network.response.company.OrganizationStatus
import com.qualeto.android.data.network.response.company.OrganizationType
import kotlinx.coroutines.flow.Flow

/**
 * Implements OrganizationDao over one RoomDatabase; the three adapter fields are set once in init
 * and never replaced.
 */
@Suppress("UNCHECKED_CAST")
public class OrganizationDaoImpl(
  __db: RoomDatabase,
) : OrganizationDao {
  private val __db: RoomDatabase

  /**
   * Writes all ten columns with INSERT OR REPLACE, so a second organization of the same type
   * overwrites the first.
   */
  private val __insertAdapterOfOrganization:
      EntityInsertAdapter<Organization>

  /**
   * Deletes by type, the column used as the key in every WHERE clause in this class.
   */
  private val __deleteAdapterOfOrganization:
      EntityDeleteOrUpdateAdapter<Organization>

  /**
   * Rewrites all columns of the row whose type equals the entity's type.
   */
  private val __updateAdapterOfOrganization:
      EntityDeleteOrUpdateAdapter<Organization>
  init {
    this.__db = __db
    this.__insertAdapterOfOrganization = object : EntityInsertAdapter<Organization>()
        {
      // The column order here fixes the bind positions: 1 is the type, and 2 to 10 are the detail
      // fields in the order bind writes them.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Organization` (`type`,`detailaddress`,`detailinn`,`detailname`,`detailshortName`,`detailfirstName`,`detaillastName`,`detailmiddleName`,`detailogrn`,`detailstatus`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, `entity`: Organization) {
        // The type is stored as its enum name and read back with OrganizationType.valueOf, so
        // renaming a constant leaves rows already stored unreadable by the readers.
        val _tmp: String = entity.type.name
        statement.bindText(1, _tmp)
        // Details are optional; their fields go to positions 2 to 10 only when the object exists.
        val _tmpDetails: Details? = entity.details
        if (_tmpDetails != null) {
          val _tmpAddress: String? = _tmpDetails.address
          if (_tmpAddress == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpAddress)
          }
          val _tmpInn: String? = _tmpDetails.inn
          if (_tmpInn == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpInn)
          }
          val _tmpName: String? = _tmpDetails.name
          if (_tmpName == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpName)
          }
          val _tmpShortName: String? = _tmpDetails.shortName
          if (_tmpShortName == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpShortName)
          }
          val _tmpFirstName: String? = _tmpDetails.firstName
          if (_tmpFirstName == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpFirstName)
          }
          val _tmpLastName: String? = _tmpDetails.lastName
          if (_tmpLastName == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpLastName)
          }
          val _tmpMiddleName: String? = _tmpDetails.middleName
          if (_tmpMiddleName == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpMiddleName)
          }
          val _tmpOgrn: String? = _tmpDetails.ogrn
          if (_tmpOgrn == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpOgrn)
          }
          // Status is stored as its value property, not its enum name, and is read back through
          // OrganizationStatus.fromValue; a null status binds NULL.
          val _tmpStatus: String? = _tmpDetails.status?.value
          if (_tmpStatus == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpStatus)
          }
        } else {
          // With no Details, every detail column gets NULL, which is the same all-null pattern the
          // readers treat as absent Details.
          statement.bindNull(2)
          statement.bindNull(3)
          statement.bindNull(4)
          statement.bindNull(5)
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
        }
      }
    }
    this.__deleteAdapterOfOrganization = object :
        EntityDeleteOrUpdateAdapter<Organization>() {
      protected override fun createQuery(): String = "DELETE FROM `Organization` WHERE `type` = ?"

      protected override fun bind(statement: SQLiteStatement, `entity`: Organization) {
        val _tmp: String = entity.type.name
        statement.bindText(1, _tmp)
      }
    }
    this.__updateAdapterOfOrganization = object : EntityDeleteOrUpdateAdapter<Organization>() {
      // An organization with no matching type updates nothing; OR ABORT stops and undoes the
      // statement on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Organization` SET `type` = ?,`detailaddress` = ?,`detailinn` = ?,`detailname` = ?,`detailshortName` = ?,`detailfirstName` = ?,`detaillastName` = ?,`detailmiddleName` = ?,`detailogrn` = ?,`detailstatus` = ? WHERE `type` = ?"

      protected override fun bind(statement: SQLiteStatement, `entity`: Organization) {
        val _tmp: String = entity.type.name
        statement.bindText(1, _tmp)
        val _tmpDetails: Details? = entity.details
        if (_tmpDetails != null) {
          val _tmpAddress: String? = _tmpDetails.address
          if (_tmpAddress == null) {
            statement.bindNull(2)
          } else {
            statement.bindText(2, _tmpAddress)
          }
          val _tmpInn: String? = _tmpDetails.inn
          if (_tmpInn == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpInn)
          }
          val _tmpName: String? = _tmpDetails.name
          if (_tmpName == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpName)
          }
          val _tmpShortName: String? = _tmpDetails.shortName
          if (_tmpShortName == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpShortName)
          }
          val _tmpFirstName: String? = _tmpDetails.firstName
          if (_tmpFirstName == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpFirstName)
          }
          val _tmpLastName: String? = _tmpDetails.lastName
          if (_tmpLastName == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpLastName)
          }
          val _tmpMiddleName: String? = _tmpDetails.middleName
          if (_tmpMiddleName == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpMiddleName)
          }
          val _tmpOgrn: String? = _tmpDetails.ogrn
          if (_tmpOgrn == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpOgrn)
          }
          val _tmpStatus: String? = _tmpDetails.status?.value
          if (_tmpStatus == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpStatus)
          }
        } else {
          statement.bindNull(2)
          statement.bindNull(3)
          statement.bindNull(4)
          statement.bindNull(5)
          statement.bindNull(6)
          statement.bindNull(7)
          statement.bindNull(8)
          statement.bindNull(9)
          statement.bindNull(10)
        }
        // Position 11 fills WHERE with the same type name as position 1, so this update never
        // changes a row's type.
        val _tmp_1: String = entity.type.name
        statement.bindText(11, _tmp_1)
      }
    }
  }

  /**
   * Each list element goes through the insert adapter, in list order, inside one transaction. An
   * empty list writes nothing, two elements of the same type leave only the later one, and if any
   * insert throws, none of the list is kept.
   */
  public override suspend fun insertAll(entity: List<Organization>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOrganization.insert(_connection, entity)
  }

  /**
   * Removes every organization of every type in one DELETE statement.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM Organization"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Reads once on a read-only connection without a transaction, and returns null when no row has
   * the given type.
   */
  public override suspend fun getByType(type: OrganizationType): Organization? {
    // The type parameter is bound as its enum name, matching how the adapters store it.
    val _sql: String = "SELECT * FROM Organization WHERE type = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: String = type.name
        _stmt.bindText(_argIndex, _tmp)
        // Columns are found by name, and any missing one throws before the row is read.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDetailaddress: Int = getColumnIndexOrThrow(_stmt, "detailaddress")
        val _columnIndexOfDetailinn: Int = getColumnIndexOrThrow(_stmt, "detailinn")
        val _columnIndexOfDetailname: Int = getColumnIndexOrThrow(_stmt, "detailname")
        val _columnIndexOfDetailshortName: Int = getColumnIndexOrThrow(_stmt, "detailshortName")
        val _columnIndexOfDetailfirstName: Int = getColumnIndexOrThrow(_stmt, "detailfirstName")
        val _columnIndexOfDetaillastName: Int = getColumnIndexOrThrow(_stmt, "detaillastName")
        val _columnIndexOfDetailmiddleName: Int = getColumnIndexOrThrow(_stmt, "detailmiddleName")
        val _columnIndexOfDetailogrn: Int = getColumnIndexOrThrow(_stmt, "detailogrn")
        val _columnIndexOfDetailstatus: Int = getColumnIndexOrThrow(_stmt, "detailstatus")
        val _result: Organization?
        if (_stmt.step()) {
          val _tmpType: OrganizationType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfType)
          // valueOf throws IllegalArgumentException if the stored text is not a constant name of
          // OrganizationType.
          _tmpType = OrganizationType.valueOf(_tmp_1)
          val _tmpDetails: Details?
          // Embedded details are null only when every detail column is null
          if (!(_stmt.isNull(_columnIndexOfDetailaddress) && _stmt.isNull(_columnIndexOfDetailinn) &&
              _stmt.isNull(_columnIndexOfDetailname) && _stmt.isNull(_columnIndexOfDetailshortName)
              && _stmt.isNull(_columnIndexOfDetailfirstName) &&
              _stmt.isNull(_columnIndexOfDetaillastName) &&
              _stmt.isNull(_columnIndexOfDetailmiddleName) &&
              _stmt.isNull(_columnIndexOfDetailogrn) && _stmt.isNull(_columnIndexOfDetailstatus))) {
            // Each field is read separately, so a row with only detailinn set gives a Details
            // whose other eight fields are null.
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfDetailaddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfDetailaddress)
            }
            val _tmpInn: String?
            if (_stmt.isNull(_columnIndexOfDetailinn)) {
              _tmpInn = null
            } else {
              _tmpInn = _stmt.getText(_columnIndexOfDetailinn)
            }
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfDetailname)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfDetailname)
            }
            val _tmpShortName: String?
            if (_stmt.isNull(_columnIndexOfDetailshortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_columnIndexOfDetailshortName)
            }
            val _tmpFirstName: String?
            if (_stmt.isNull(_columnIndexOfDetailfirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_columnIndexOfDetailfirstName)
            }
            val _tmpLastName: String?
            if (_stmt.isNull(_columnIndexOfDetaillastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_columnIndexOfDetaillastName)
            }
            val _tmpMiddleName: String?
            if (_stmt.isNull(_columnIndexOfDetailmiddleName)) {
              _tmpMiddleName = null
            } else {
              _tmpMiddleName = _stmt.getText(_columnIndexOfDetailmiddleName)
            }
            val _tmpOgrn: String?
            if (_stmt.isNull(_columnIndexOfDetailogrn)) {
              _tmpOgrn = null
            } else {
              _tmpOgrn = _stmt.getText(_columnIndexOfDetailogrn)
            }
            val _tmpStatus: OrganizationStatus?
            if (_stmt.isNull(_columnIndexOfDetailstatus)) {
              _tmpStatus = null
            } else {
              // Only non-null text is passed to fromValue; a NULL column stays a null status.
              _tmpStatus = OrganizationStatus.fromValue(_stmt.getText(_columnIndexOfDetailstatus))
            }
            // Named arguments keep this mapping independent of the order of Details' constructor
            // parameters.
            _tmpDetails = Details(address = _tmpAddress, inn = _tmpInn, name = _tmpName, shortName = _tmpShortName, firstName = _tmpFirstName,
                lastName = _tmpLastName, middleName = _tmpMiddleName, ogrn = _tmpOgrn, status = _tmpStatus)
          } else {
            // Reached when all nine detail columns are NULL, e.g. after inserting an Organization
            // whose details were null or whose Details fields were all null.
            _tmpDetails = null
          }
          // The decoded type and the rebuilt Details, or null, form the result; the query matches
          // on type, so at most the first matching row is used.
          _result = Organization(_tmpType, _tmpDetails)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Uses the same mapping as getByType, delivered as a Flow that re-queries whenever Room reports
   * a change to the Organization table, including changes to rows of other types.
   */
  public override fun observeByType(type: OrganizationType): Flow<Organization?> {
    val _sql: String = "SELECT * FROM Organization WHERE type = ?"
    return createFlow(__db, false, arrayOf("Organization")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The type argument is captured by the Flow and bound again on each re-run.
        val _tmp: String = type.name
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDetailaddress: Int = getColumnIndexOrThrow(_stmt, "detailaddress")
        val _columnIndexOfDetailinn: Int = getColumnIndexOrThrow(_stmt, "detailinn")
        val _columnIndexOfDetailname: Int = getColumnIndexOrThrow(_stmt, "detailname")
        val _columnIndexOfDetailshortName: Int = getColumnIndexOrThrow(_stmt, "detailshortName")
        val _columnIndexOfDetailfirstName: Int = getColumnIndexOrThrow(_stmt, "detailfirstName")
        val _columnIndexOfDetaillastName: Int = getColumnIndexOrThrow(_stmt, "detaillastName")
        val _columnIndexOfDetailmiddleName: Int = getColumnIndexOrThrow(_stmt, "detailmiddleName")
        val _columnIndexOfDetailogrn: Int = getColumnIndexOrThrow(_stmt, "detailogrn")
        val _columnIndexOfDetailstatus: Int = getColumnIndexOrThrow(_stmt, "detailstatus")
        val _result: Organization?
        if (_stmt.step()) {
          val _tmpType: OrganizationType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfType)
          // Throws on an unknown stored name just as getByType does, which ends the Flow with that
          // exception.
          _tmpType = OrganizationType.valueOf(_tmp_1)
          val _tmpDetails: Details?
          // Embedded details are null only when every detail column is null
          if (!(_stmt.isNull(_columnIndexOfDetailaddress) && _stmt.isNull(_columnIndexOfDetailinn) &&
              _stmt.isNull(_columnIndexOfDetailname) && _stmt.isNull(_columnIndexOfDetailshortName)
              && _stmt.isNull(_columnIndexOfDetailfirstName) &&
              _stmt.isNull(_columnIndexOfDetaillastName) &&
              _stmt.isNull(_columnIndexOfDetailmiddleName) &&
              _stmt.isNull(_columnIndexOfDetailogrn) && _stmt.isNull(_columnIndexOfDetailstatus))) {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfDetailaddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfDetailaddress)
            }
            val _tmpInn: String?
            if (_stmt.isNull(_columnIndexOfDetailinn)) {
              _tmpInn = null
            } else {
              _tmpInn = _stmt.getText(_columnIndexOfDetailinn)
            }
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfDetailname)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfDetailname)
            }
            val _tmpShortName: String?
            if (_stmt.isNull(_columnIndexOfDetailshortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_columnIndexOfDetailshortName)
            }
            val _tmpFirstName: String?
            if (_stmt.isNull(_columnIndexOfDetailfirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _stmt.getText(_columnIndexOfDetailfirstName)
            }
            val _tmpLastName: String?
            if (_stmt.isNull(_columnIndexOfDetaillastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _stmt.getText(_columnIndexOfDetaillastName)
            }
            val _tmpMiddleName: String?
            if (_stmt.isNull(_columnIndexOfDetailmiddleName)) {
              _tmpMiddleName = null
            } else {
              _tmpMiddleName = _stmt.getText(_columnIndexOfDetailmiddleName)
            }
            val _tmpOgrn: String?
            if (_stmt.isNull(_columnIndexOfDetailogrn)) {
              _tmpOgrn = null
            } else {
              _tmpOgrn = _stmt.getText(_columnIndexOfDetailogrn)
            }
            val _tmpStatus: OrganizationStatus?
            if (_stmt.isNull(_columnIndexOfDetailstatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus = OrganizationStatus.fromValue(_stmt.getText(_columnIndexOfDetailstatus))
            }
            _tmpDetails = Details(address = _tmpAddress, inn = _tmpInn, name = _tmpName, shortName = _tmpShortName, firstName = _tmpFirstName,
                lastName = _tmpLastName, middleName = _tmpMiddleName, ogrn = _tmpOgrn, status = _tmpStatus)
          } else {
            // Null Details here follow the same all-columns-NULL rule as in getByType.
            _tmpDetails = null
          }
          _result = Organization(_tmpType, _tmpDetails)
        } else {
          // When no row has this type the Flow emits null, like any other value, and keeps
          // watching the table.
          _result = null
        }
        _result
      }
    }
  }
}
