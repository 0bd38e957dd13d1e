/*
 * Rebuilds messages so that serverId becomes messageId and previousMessageId is removed, using the
 * copy-and-swap pattern SQLite needs for such changes. A new table is created, rows are copied
 * across with serverId mapped to messageId, the old table is dropped and the new one is renamed.
 * The rename must follow the drop, because the name messages is taken until then. onPostMigrate
 * runs last, on the rebuilt table.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.schema.PostMigrationCallback

class Migration72To73 : Migration(72, 73) {
    private val schemaValidator = PostMigrationCallback(6)

    override fun migrate(database: SQLiteConnection) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER, `createdAt` INTEGER, `fileIDs` TEXT, `dbFileIDs` TEXT, `fromClient` INTEGER, `seen` INTEGER, `suggestions` TEXT, `text` TEXT, `updatedAt` INTEGER, `status` TEXT NOT NULL, `isMarkAsRead` INTEGER NOT NULL DEFAULT false)"
        )
        // Existing id values are copied, so every row keeps its key. previousMessageId is not
        // selected, so its values are discarded.
        database.execSQL(
            "INSERT INTO `_new_messages` (`id`,`messageId`,`createdAt`,`fileIDs`,`dbFileIDs`,`fromClient`,`seen`,`suggestions`,`text`,`updatedAt`,`status`,`isMarkAsRead`) SELECT `id`,`serverId`,`createdAt`,`fileIDs`,`dbFileIDs`,`fromClient`,`seen`,`suggestions`,`text`,`updatedAt`,`status`,`isMarkAsRead` FROM `messages`"
        )
        database.execSQL("DROP TABLE `messages`")
        database.execSQL("ALTER TABLE `_new_messages` RENAME TO `messages`")
        schemaValidator.onPostMigrate(database)
    }
}
