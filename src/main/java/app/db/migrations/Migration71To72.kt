/*
 * Moves the schema from 71 to 72. It drops the old Message table, adds a nullable displayedIcon
 * column to BankAccount and creates the messages table. Once all three statements have run, it
 * passes the same connection to schemaValidator.onPostMigrate.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.support.SchemaValidator

class Migration71To72 : Migration(71, 72) {
    private val schemaValidator = SchemaValidator(13)

    override fun migrate(database: SQLiteConnection) {
        // Rows in Message are not carried over to messages.
        database.execSQL("DROP TABLE `Message`")
        database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `displayedIcon` TEXT DEFAULT NULL")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, " +
                    "`createdAt` INTEGER, `fileIDs` TEXT, `dbFileIDs` TEXT, `fromClient` INTEGER, `seen` INTEGER, `suggestions` TEXT, " +
                    "`text` TEXT, `updatedAt` INTEGER, `previousMessageId` INTEGER, `status` TEXT NOT NULL, " +
                    "`isMarkAsRead` INTEGER NOT NULL DEFAULT false)"
        )
        schemaValidator.onPostMigrate(database)
    }
}
