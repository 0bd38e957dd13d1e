package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.google.mlkit.common.sdkinternal.b_2

class Migration74To75 : Migration(74, 75) {
    private val schemaValidator = b_2()

    override fun migrate(database: SQLiteConnection) {
        // NOT NULL requires the default, so existing client_details rows get reviewAllowed false.
        database.execSQL("ALTER TABLE `client_details` ADD COLUMN `reviewAllowed` INTEGER NOT NULL DEFAULT false")
        schemaValidator.onPostMigrate(database)
    }
}
