/*
 * Adds five columns to messages, then calls schemaValidator.onPostMigrate with the connection.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.concurrent.RecyclerDecorations

class Migration73To74 : Migration(73, 74) {
    private val schemaValidator = RecyclerDecorations(7)

    override fun migrate(database: SQLiteConnection) {
        // SQLite rejects adding a NOT NULL column without a non-null default, so existing rows
        // receive false here. The other four columns stay NULL.
        database.execSQL("ALTER TABLE `messages` ADD COLUMN `hasRating` INTEGER NOT NULL DEFAULT false")
        database.execSQL("ALTER TABLE `messages` ADD COLUMN `waitingMessage` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE `messages` ADD COLUMN `managerId` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE `messages` ADD COLUMN `managerName` TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE `messages` ADD COLUMN `managerImage` TEXT DEFAULT NULL")
        schemaValidator.onPostMigrate(database)
    }
}
