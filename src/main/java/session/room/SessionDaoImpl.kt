/*
 * Implements SessionDao over the `Session` table. The constructor builds the statement adapters
 * once. Each suspending method then runs its SQL through performSuspending on the given database:
 * insert and update go through the stored adapters, and deleteAll prepares its statement inline.
 * ItemInfo fields map to columns by position: code to id, label to accessToken, description to
 * refreshToken, and weight to sessionTimeout.
 */
package session.room

import androidx.room.util.performSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import app.data.model.ItemInfo
import app.di.StartupAction

public class SessionDaoImpl(
    __db: RoomDatabase,
) : SessionDao {
    public val __db: RoomDatabase

    /**
     * INSERT OR REPLACE means that inserting an ItemInfo whose code matches an existing id
     * overwrites that row instead of failing.
     */
    public val __insertAdapterOfItemInfo: EntityInsertAdapter<ItemInfo>

    public val __updateAdapterOfItemInfo: EntityDeleteOrUpdateAdapter<ItemInfo>

    init {
        this.__db = __db
        this.__insertAdapterOfItemInfo = object : EntityInsertAdapter<ItemInfo>() {
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `Session` (`id`,`accessToken`,`refreshToken`,`sessionTimeout`) VALUES (?,?,?,?)"

            public override fun bind(
                statement: SQLiteStatement,
                entity: ItemInfo,
            ) {
                statement.bindLong(1, entity.code.toLong())
                // Nullable fields are bound as SQL NULL rather than skipped, so parameter
                // positions stay fixed; for example, code 7 with a null label binds id 7 and
                // accessToken NULL.
                val _tmpLabel: String? = entity.label
                if (_tmpLabel == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpLabel)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDescription)
                }
                val _tmpWeight: Int? = entity.weight
                if (_tmpWeight == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpWeight.toLong())
                }
            }
        }
        // Delete adapter is created but never kept
        object : EntityDeleteOrUpdateAdapter<ItemInfo>() {
            public override fun createQuery(): String = "DELETE FROM `Session` WHERE `id` = ?"

            public override fun bind(
                statement: SQLiteStatement,
                entity: ItemInfo,
            ) {
                statement.bindLong(1, entity.code.toLong())
            }
        }
        this.__updateAdapterOfItemInfo = object : EntityDeleteOrUpdateAdapter<ItemInfo>() {
            // UPDATE OR ABORT reverts only this statement on a constraint conflict; when no row
            // has the given id, nothing changes.
            public override fun createQuery(): String = "UPDATE OR ABORT `Session` SET `id` = ?,`accessToken` = ?,`refreshToken` = ?,`sessionTimeout` = ? WHERE `id` = ?"

            public override fun bind(
                statement: SQLiteStatement,
                entity: ItemInfo,
            ) {
                val _tmpItemInfoId: Long = entity.code.toLong()
                statement.bindLong(1, _tmpItemInfoId)
                val _tmpLabel: String? = entity.label
                if (_tmpLabel == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpLabel)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDescription)
                }
                val _tmpWeight: Int? = entity.weight
                if (_tmpWeight == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpWeight.toLong())
                }
                // The same id fills the WHERE clause, so the row is located by code and its id
                // column is rewritten with the same value.
                statement.bindLong(5, _tmpItemInfoId)
            }
        }
    }

    /**
     * The flags are read-only false and in-transaction true, so the insert runs as a write inside
     * a transaction.
     */
    public override suspend fun insert(sessionInfo: ItemInfo): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfItemInfo.insert(_connection, sessionInfo)
    }

    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM Session")
        // step runs the DELETE once; the finally block closes the statement even if step throws.
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        Unit
    }

    public override suspend fun getSession(): ItemInfo? {
        // Runs read-only and without a transaction, passing StartupAction(1) where the other
        // methods pass a lambda; the result is cast to ItemInfo?, so a non-null value of another
        // type throws ClassCastException.
        return performSuspending(__db, true, false, StartupAction(1)) as ItemInfo?
    }

    public override suspend fun update(sessionInfo: ItemInfo): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfItemInfo.handle(_connection, sessionInfo)
        // Any value from handle is discarded, so callers cannot tell whether a row matched.
        Unit
    }
}
