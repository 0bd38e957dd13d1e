/*
 * Cursor-style contract for a compiled statement: parameters are bound by index, rows are stepped
 * with moveToNext or restarted with reset, and column values are read by index.
 */
package app.db

interface Statement : AutoCloseable {

    fun moveToFirst(): Boolean

    fun moveToNext(): Boolean

    fun reset()

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)

    fun bindDouble(index: Int, value: Double)

    fun bindLong(index: Int, value: Long)

    fun isNull(columnIndex: Int): Boolean

    fun getColumnName(index: Int): String

    fun getColumnCount(): Int

    fun getDouble(index: Int): Double

    fun getLong(index: Int): Long

    fun getString(index: Int): String

    override fun close()
}
