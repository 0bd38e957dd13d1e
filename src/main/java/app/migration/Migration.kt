package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.driver.SupportSQLiteConnection
/**
 * startVersion and endVersion are stored as given; nothing here checks their order.
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    /**
     * Applies a migration to a given [db].
     *
     * @param db Database on which this migration should be applied.
     */
    open fun migrate(db: androidx.sqlite.SQLiteConnection) {
        // Only a SupportSQLiteConnection is handled, by passing its db to the
        // migrate(SupportSQLiteDatabase) overload; any other db throws NotImplementedError.
        when (db) {
            is SupportSQLiteConnection -> migrate(db.db)
            else ->
                throw NotImplementedError(
                    "Migration functionality with a provided SQLiteDriver requires overriding the " +
                            "migrate(SQLiteConnection) function."
                )
        }
    }

    /**
     * Override this method to migrate the given database; the default implementation throws.
     *
     * @param db The database to migrate
     */
    open fun migrate(db: SupportSQLiteDatabase) {
        // Subclasses must override this or migrate(androidx.sqlite.SQLiteConnection), or every call fails with NotImplementedError.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                    "requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
