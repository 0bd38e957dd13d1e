package app.migration

import F1.b_2
import tn.h_2
import x1.a_2

/**
 * startVersion and endVersion are stored as given; nothing here checks their order.
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    /**
     * Applies a migration to a given [db].
     *
     * @param db Database on which this migration should be applied.
     */
    open fun migrate(db: E1.a_2) {
        // Only an a_2 is handled, by passing its a property to the migrate(b_2) overload; any
        // other db throws h_2.
        when (db) {
            is a_2 -> migrate(db.a)
            else ->
                throw h_2(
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
    open fun migrate(db: b_2) {
        // Subclasses must override this or migrate(E1.a_2), or every call fails with h_2.
        throw h_2(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                    "requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
