/*
 * Checks the 74 -> 75 step on a hand-built database. An in-memory SQLite file is opened at version
 * 74 with client_details in its pre-step shape, and one row is inserted with bound arguments.
 * Migration74To75 then runs through a SupportSQLiteConnection wrapper, and the test reads the new
 * column for that row to show that existing data receives the column's default.
 */
package com.qualeto.android.data.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.sqlite.driver.SupportSQLiteConnection
import app.db.migrations.Migration74To75
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The 74 -> 75 step of app/db on a database at version 74. */
@RunWith(RobolectricTestRunner::class)
class Migration74To75Test {

    /** client_details gains reviewAllowed, and a row stored before the step reads false (0). */
    @Test
    fun addsReviewAllowedToClientDetails() {
        // name(null) keeps the database in memory only, so every run starts from an empty file.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(74) {
                    // client_details as the version-75 CREATE has it, without reviewAllowed.
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                        "CREATE TABLE `client_details` (`id` INTEGER NOT NULL, `email` TEXT, `clientId` TEXT NOT NULL, " +
                            "`isEmailVerified` INTEGER NOT NULL, `emailSubscribed` INTEGER NOT NULL, `phone` TEXT NOT NULL, " +
                            "`pushEnabled` INTEGER NOT NULL, `status` TEXT NOT NULL, `chatStatus` TEXT NOT NULL, PRIMARY KEY(`id`))"
                    )

                    // The database is created fresh at version 74, so only onCreate runs and this
                    // upgrade hook stays unused.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )
        // The first access to writableDatabase runs onCreate, so the table exists before the
        // insert.
        val db = helper.writableDatabase
        // The nine bound values follow the CREATE's column order exactly, because the insert names
        // no columns.
        db.execSQL(
            "INSERT INTO client_details VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(0, "client@example.org", "c-1", 1, 0, "79990000000", 1, "ACTIVE", "AVAILABLE")
        )

        // Migration74To75 is instantiated directly and given the framework database wrapped in the
        // connection type its migrate takes.
        Migration74To75().migrate(SupportSQLiteConnection(db))

        // The row is selected by its id, 0, so the check reads the row that existed before the
        // step.
        db.query("SELECT reviewAllowed FROM client_details WHERE id = 0").use {
            it.moveToFirst()
            // A false value is stored as the integer 0, so the new column is read with getInt.
            assertEquals(0, it.getInt(0))
        }
        // The helper is closed only after the assertion passes, which also discards the in-memory
        // data.
        helper.close()
    }
}
