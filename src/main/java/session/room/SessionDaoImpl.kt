package session.room

import B1.b_2
import E1.d_2
import K1.h_2
import androidx.room.RoomDatabase
import app.applicationform.ApplicationFormAction
import app.data.model.ItemInfo
import app.di2.StartupAction
import app.net.progress.ScreenEventLambda
import employees.ItemFormatter

public class SessionDaoImpl(
    __db: RoomDatabase,
) : SessionDao {
    public val __db: RoomDatabase

    public val __insertAdapterOfItemInfo: h_2<ItemInfo>

    public val __updateAdapterOfItemInfo: h_2<ItemInfo>

    init {
        this.__db = __db
        this.__insertAdapterOfItemInfo = object : h_2<ItemInfo>() {
            // OR REPLACE means inserting an existing id overwrites that row instead of failing.
            public override fun q0(): String = "INSERT OR REPLACE INTO `Session` (`id`,`accessToken`,`refreshToken`,`sessionTimeout`) VALUES (?,?,?,?)"

            public override fun n0(
                statement: d_2,
                entity: ItemInfo,
            ) {
                // Placeholders are 1-based and follow the column list: code to id, label to
                // accessToken, description to refreshToken, weight to sessionTimeout.
                statement.w(1, entity.code)
                val _tmpLabel: String? = entity.label
                // Each nullable field has its own null branch, so a missing value is stored as SQL
                // NULL, never as empty text or zero.
                if (_tmpLabel == null) {
                    statement.y(2)
                } else {
                    statement.R(2, _tmpLabel)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.y(3)
                } else {
                    statement.R(3, _tmpDescription)
                }
                val _tmpWeight: Int? = entity.weight
                if (_tmpWeight == null) {
                    statement.y(4)
                } else {
                    statement.w(4, _tmpWeight.toLong())
                }
            }
        }
        // Delete adapter is created but never kept
        object : h_2<ItemInfo>() {
            public override fun q0(): String = "DELETE FROM `Session` WHERE `id` = ?"

            public override fun n0(
                statement: d_2,
                entity: ItemInfo,
            ) {
                statement.w(1, entity.code)
            }
        }
        this.__updateAdapterOfItemInfo = object : h_2<ItemInfo>() {
            // OR ABORT makes a constraint violation abort the statement rather than replace rows;
            // ? 5 is the WHERE id.
            public override fun q0(): String = "UPDATE OR ABORT `Session` SET `id` = ?,`accessToken` = ?,`refreshToken` = ?,`sessionTimeout` = ? WHERE `id` = ?"

            public override fun n0(
                statement: d_2,
                entity: ItemInfo,
            ) {
                val _tmpItemInfoId: Long = entity.code
                statement.w(1, _tmpItemInfoId)
                val _tmpLabel: String? = entity.label
                if (_tmpLabel == null) {
                    statement.y(2)
                } else {
                    statement.R(2, _tmpLabel)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.y(3)
                } else {
                    statement.R(3, _tmpDescription)
                }
                val _tmpWeight: Int? = entity.weight
                if (_tmpWeight == null) {
                    statement.y(4)
                } else {
                    statement.w(4, _tmpWeight.toLong())
                }
                // Must be the same code bound to ? 1, so the row keeps its id; a row with no
                // matching id is left untouched.
                statement.w(5, _tmpItemInfoId)
            }
        }
    }

    public override suspend fun insert(sessionInfo: ItemInfo): Unit = b_2.D(ScreenEventLambda(1, this, sessionInfo), __db, false, true)

    public override suspend fun deleteAll(): Unit = b_2.D(ItemFormatter(2), __db, false, true)

    public override suspend fun getSession(): ItemInfo? {
        // The only read path; its two flags are the reverse of those passed by the three writing
        // methods.
        return b_2.D(StartupAction(1), __db, true, false)
    }

    public override suspend fun update(sessionInfo: ItemInfo): Unit = b_2.D(ApplicationFormAction(2, this, sessionInfo), __db, false, true)
}
