/*
 * Adds reviewAllowed to client_details, then calls onPostMigrate. The non-null default is needed
 * because the column is NOT NULL and existing rows must get a value.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.qualeto.android.common.notification.TargetPageChecks

class Migration74To75 : Migration(74, 75) {
    private val schemaValidator = TargetPageChecks()

    override fun migrate(database: SQLiteConnection) {
        database.execSQL("ALTER TABLE `client_details` ADD COLUMN `reviewAllowed` INTEGER NOT NULL DEFAULT false")
        schemaValidator.onPostMigrate(database)
    }
}
