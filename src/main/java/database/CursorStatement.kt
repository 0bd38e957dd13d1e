/*
 * Exposes an Android Cursor through the Statement interface for reading only: moves and get calls
 * pass to the cursor, and every bind call throws IllegalStateException.
 */
package database

import android.database.Cursor
import app.db.DbHelpers
import app.db.Statement

class CursorStatement(val cursor: Cursor) : Statement {

    override fun moveToNext() = cursor.moveToNext()

    /**
     * Goes through DbHelpers.moveToFirst with this statement rather than calling the cursor
     * directly.
     */
    override fun moveToFirst() = DbHelpers.moveToFirst(this)

    override fun bindNull(index: Int) = throw IllegalStateException("Only get*() calls are allowed on a Cursor backed SQLiteStatement")

    override fun bindLong(index: Int, value: Long) = throw IllegalStateException("Only get*() calls are allowed on a Cursor backed SQLiteStatement")

    override fun bindString(index: Int, value: String) = throw IllegalStateException("Only get*() calls are allowed on a Cursor backed SQLiteStatement")

    override fun bindDouble(index: Int, value: Double) = throw IllegalStateException("Only get*() calls are allowed on a Cursor backed SQLiteStatement")

    override fun getLong(index: Int) = cursor.getLong(index)

    override fun isNull(index: Int) = cursor.isNull(index)

    override fun getString(index: Int) = cursor.getString(index)

    override fun getDouble(index: Int) = cursor.getDouble(index)

    /**
     * Position -1 is before the first row, so the next moveToNext lands on row 0 again.
     */
    override fun reset() {
        cursor.moveToPosition(-1)
    }

    override fun close() {
        cursor.close()
    }

    override fun getColumnCount() = cursor.columnCount

    override fun getColumnName(index: Int) = cursor.getColumnName(index)
}
