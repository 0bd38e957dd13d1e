package app.migration

import F1.b_2

/**
 * Implementations receive the database and apply their own steps to it.
 */
public interface Migrator {
    public fun migrate(database: b_2)
}
