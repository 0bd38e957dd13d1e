/*
 * Persists blocking rules in the BlockingRule SQLite table through Room's connection-based API,
 * flattening each rule's optional details into five details_ columns and rebuilding them on read.
 * Writes run through performSuspending in a write transaction: inserts use the insert adapter
 * built in init, while the deletes prepare plain statements and close them in finally. Reads go
 * through readRules, which binds string arguments, maps each row back to a BlockingRule and
 * converts enum text with EnumConverters. observeBlockingRules wraps readRules in a Room flow that
 * queries again when the table changes.
 */
package app.bankaccount

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.qualeto.android.data.network.response.company.BlockingRule
import com.qualeto.android.data.network.response.company.BlockingType
import com.qualeto.android.domain.entity.organization.AccountType
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.converter.EnumConverters
import com.qualeto.android.data.network.response.company.BlockingRuleDetails
import kotlinx.coroutines.flow.Flow

/**
 * The database must hold a BlockingRule table whose column names match the SQL strings below;
 * readRules throws when one of them is missing.
 */
class BlockingRuleDao(database: RoomDatabase) : BlockingRuleStore {
    private val database: RoomDatabase

    /**
     * Created once in init and reused by insertBlockingRules for every batch.
     */
    @JvmField
    val __insertAdapterOfBlockingRule: EntityInsertAdapter<BlockingRule>

    init {
        this.database = database
        __insertAdapterOfBlockingRule = object : EntityInsertAdapter<BlockingRule>() {
            override fun createQuery(): String {
                // A row that breaks a uniqueness constraint is replaced instead of failing the
                // batch; the nine placeholders follow the column list order, which bind must keep.
                return "INSERT OR REPLACE INTO `BlockingRule` (`id`,`accType`,`accNumber`,`blockingType`,`details_subType`,`details_dailyLimit`,`details_remainingDailyLimit`,`details_blockSum`,`details_holdSum`) VALUES (?,?,?,?,?,?,?,?,?)"
            }

            // Every slot is bound on each call, NULL included, so no slot keeps a value from an
            // earlier row bound on the same statement.
            override fun bind(statement: SQLiteStatement, entity: BlockingRule) {
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    // The id goes in as a 64-bit integer; readRules narrows it back with toInt.
                    statement.bindLong(1, id.toLong())
                }
                // accType is written through EnumConverters.accountTypeName, but
                // observeBlockingRules filters on AccountType.name, so a row is found there only
                // when both give the same text.
                val _tmp: String? = EnumConverters.accountTypeName(entity.accType)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
                val accNumber = entity.accNumber
                if (accNumber == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, accNumber)
                }
                // The enum's name is stored, and parseBlockingType reads it back.
                val blockingType = entity.blockingType?.name
                if (blockingType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, blockingType)
                }
                val details = entity.details
                // Details are flattened into the five details_ columns; a details object whose
                // fields are all null is stored exactly like absent details.
                if (details != null) {
                    val subType = details.subType?.name
                    if (subType == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, subType)
                    }
                    val dailyLimit = details.dailyLimit
                    if (dailyLimit == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindDouble(6, dailyLimit)
                    }
                    val remainingDailyLimit = details.remainingDailyLimit
                    if (remainingDailyLimit == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindDouble(7, remainingDailyLimit)
                    }
                    val blockSum = details.blockSum
                    if (blockSum == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindDouble(8, blockSum)
                    }
                    val holdSum = details.holdSum
                    if (holdSum == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindDouble(9, holdSum)
                    }
                } else {
                    // Absent details become five NULLs, which readRules maps back to null details.
                    statement.bindNull(5)
                    statement.bindNull(6)
                    statement.bindNull(7)
                    statement.bindNull(8)
                    statement.bindNull(9)
                }
            }
        }
        object : EntityDeleteOrUpdateAdapter<BlockingRule>() {
            override fun createQuery(): String {
                return "DELETE FROM `BlockingRule` WHERE `id` = ?"
            }

            override fun bind(statement: SQLiteStatement, entity: BlockingRule) {
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id.toLong())
                }
            }
        }
        object : EntityDeleteOrUpdateAdapter<BlockingRule>() {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `BlockingRule` SET `id` = ?,`accType` = ?,`accNumber` = ?,`blockingType` = ?,`details_subType` = ?,`details_dailyLimit` = ?,`details_remainingDailyLimit` = ?,`details_blockSum` = ?,`details_holdSum` = ? WHERE `id` = ?"
            }

            override fun bind(statement: SQLiteStatement, entity: BlockingRule) {
                val id = entity.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, id.toLong())
                }
                val _tmp: String? = EnumConverters.accountTypeName(entity.accType)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
                val accNumber = entity.accNumber
                if (accNumber == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, accNumber)
                }
                val blockingType = entity.blockingType?.name
                if (blockingType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, blockingType)
                }
                val details = entity.details
                if (details != null) {
                    val subType = details.subType?.name
                    if (subType == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, subType)
                    }
                    val dailyLimit = details.dailyLimit
                    if (dailyLimit == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindDouble(6, dailyLimit)
                    }
                    val remainingDailyLimit = details.remainingDailyLimit
                    if (remainingDailyLimit == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindDouble(7, remainingDailyLimit)
                    }
                    val blockSum = details.blockSum
                    if (blockSum == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindDouble(8, blockSum)
                    }
                    val holdSum = details.holdSum
                    if (holdSum == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindDouble(9, holdSum)
                    }
                } else {
                    statement.bindNull(5)
                    statement.bindNull(6)
                    statement.bindNull(7)
                    statement.bindNull(8)
                    statement.bindNull(9)
                }
                if (id == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, id.toLong())
                }
            }
        }
    }

    /**
     * Only the BlockingRule table is listed; the query binds accType by its name and blockType by
     * its name or NULL.
     */
    override fun observeBlockingRules(accType: AccountType, blockType: BlockingType): Flow<List<BlockingRule>> {
        // createFlow runs the block on each collection and again after each write that touches the
        // listed table, so collectors receive the whole filtered list again rather than a change;
        // false runs the read outside a transaction.
        return createFlow(database, false, arrayOf<String>("BlockingRule")) {
            readRules(it, "SELECT * FROM BlockingRule WHERE accType = ? AND blockingType = ?", accType.name, blockType?.name)
        }
    }

    override suspend fun insertBlockingRules(rules: ArrayList<BlockingRule>) {
        // Runs as a write (read-only false) inside a transaction (true), so the whole list is
        // written or, if a row throws, none of it is kept; an empty list writes nothing.
        performSuspending(database, false, true) { __insertAdapterOfBlockingRule.insert(it, rules) }
    }

    override suspend fun deleteAllBlockingRules() {
        // Removes every row; active observe flows query again and emit an empty list.
        performSuspending(database, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM BlockingRule")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches on the accNumber column: every row with that value is removed, and no match is not
     * an error.
     */
    override suspend fun deleteBlockingRule(id: String) {
        // The two flags are passed in the same order as the insert and delete-all calls.
        performSuspending(database, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM BlockingRule WHERE accNumber = ?")
            try {
                _stmt.bindText(1, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Binds [args] in order (null as NULL) and maps every row; details are null only when all five
     * details_ columns are NULL.
     */
    private fun readRules(connection: SQLiteConnection, sql: String, vararg args: String?): List<BlockingRule> {
        // The statement is closed in the finally block below even when binding or mapping throws.
        val statement = connection.prepare(sql)
        try {
            // SQLite placeholders are 1-based, so the first argument goes to position 1.
            args.forEachIndexed { i, arg -> if (arg == null) statement.bindNull(i + 1) else statement.bindText(i + 1, arg) }
            // Column positions are looked up once, before stepping; getColumnIndexOrThrow fails if
            // the result lacks a named column.
            val id = getColumnIndexOrThrow(statement, "id")
            val accType = getColumnIndexOrThrow(statement, "accType")
            val accNumber = getColumnIndexOrThrow(statement, "accNumber")
            val blockingType = getColumnIndexOrThrow(statement, "blockingType")
            // The five indexes keep this order, which the constructor call below relies on:
            // subType, dailyLimit, remainingDailyLimit, blockSum, holdSum.
            val details = listOf("details_subType", "details_dailyLimit", "details_remainingDailyLimit", "details_blockSum", "details_holdSum")
                .map { getColumnIndexOrThrow(statement, it) }
            // NULL is checked first so a missing value reads as null rather than as a default such
            // as 0.0.
            val text = { index: Int -> if (statement.isNull(index)) null else statement.getText(index) }
            val number = { index: Int -> if (statement.isNull(index)) null else statement.getDouble(index) }
            val result = ArrayList<BlockingRule>()
            while (statement.step()) {
                // Example: a row with only details_holdSum = 10.0 gives details with holdSum 10.0
                // and the other four fields null; a row with all five NULL gives null details.
                val ruleDetails = if (details.all { statement.isNull(it) }) null else BlockingRuleDetails(
                    EnumConverters.parseBlockingSubType(text(details[0])), number(details[1]), number(details[2]),
                    number(details[3]), number(details[4]))
                // A NULL id stays null; otherwise the stored 64-bit value is narrowed with toInt,
                // so a stored 5 reads as 5.
                result.add(BlockingRule(if (statement.isNull(id)) null else statement.getLong(id).toInt(),
                    EnumConverters.parseAccountType(text(accType)), text(accNumber),
                    EnumConverters.parseBlockingType(text(blockingType)), ruleDetails))
            }
            // An empty list is returned when no row matches.
            return result
        } finally {
            statement.close()
        }
    }
}
