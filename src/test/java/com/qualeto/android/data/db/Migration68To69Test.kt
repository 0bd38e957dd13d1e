/*
 * Checks the 68 -> 69 step on a hand-built database. An in-memory SQLite file is opened through
 * the framework open helper at version 68. ClientDetails is created in its pre-step shape and
 * seeded with two rows, one with a clientId and one without. The migration then runs through a
 * SupportSQLiteConnection wrapper, and clientId is read back from client_details in id order.
 */
package com.qualeto.android.data.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.sqlite.driver.SupportSQLiteConnection
import app.db.migrations.DatabaseMigrations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The 68 -> 69 step of app/db on a database at version 68. */
@RunWith(RobolectricTestRunner::class)
class Migration68To69Test {

    /** A stored clientId moves into client_details; a row stored before 67 -> 68 added the column reads ' '. */
    @Test
    fun keepsStoredClientIds() {
        // name(null) makes the helper open an in-memory database, which disappears when it is
        // closed.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(68) {
                    // ClientDetails as 67 -> 68 leaves it, with the nullable clientId.
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                        "CREATE TABLE `ClientDetails` (`id` INTEGER NOT NULL, `email` TEXT, `isEmailVerified` INTEGER NOT NULL, " +
                            "`emailSubscribed` INTEGER NOT NULL, `phone` TEXT NOT NULL, `pushEnabled` INTEGER NOT NULL, " +
                            "`clientId` TEXT, PRIMARY KEY(`id`))"
                    )

                    // A new database only goes through onCreate and is stamped with version 68, so
                    // onUpgrade never runs here.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )
        // Opening the writable database is what triggers onCreate and creates the table.
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO ClientDetails VALUES (0, 'client@example.org', 1, 0, '79990000000', 1, 'c-1')")
        // This row's NULL clientId is the case the migration has to fill in, because the column it
        // moves to is read back as a string.
        db.execSQL("INSERT INTO ClientDetails VALUES (1, NULL, 0, 0, '79990000001', 0, NULL)")

        // The wrapper adapts the framework database to the connection type that migrate takes.
        DatabaseMigrations.MIGRATION_68_69.migrate(SupportSQLiteConnection(db))

        // ORDER BY id makes row 0 come first and row 1 second, so each cursor position matches one
        // inserted row.
        db.query("SELECT clientId FROM client_details ORDER BY id").use {
            it.moveToFirst()
            assertEquals("c-1", it.getString(0))
            it.moveToNext()
            // The NULL stored for row 1 comes back as a single space.
            assertEquals(" ", it.getString(0))
        }
        // Closing drops the in-memory database. This line is reached only if both assertions pass.
        helper.close()
    }
}
