/*
 * Declares a single migrate operation that implementations apply to a SupportSQLiteDatabase.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

public interface Migrator {
    public fun migrate(database: SupportSQLiteDatabase)
}
