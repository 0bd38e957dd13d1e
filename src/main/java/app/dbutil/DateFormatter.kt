package app.dbutil

import app.db.Statement

/**
 * Column lookups for the hand-written queries over [Statement]: the index of the column with the
 * given name in the statement's result, or -1 when the result has no such column.
 */
object DateFormatter {

    @JvmStatic
    fun getColumnIndex(statement: Statement, name: String): Int {
        for (index in 0 until statement.getColumnCount()) {
            if (statement.getColumnName(index) == name) return index
        }
        return -1
    }

    /** The same lookup as [getColumnIndex], under the name the account queries use. */
    @JvmStatic
    fun columnIndex(statement: Statement, name: String): Int = getColumnIndex(statement, name)
}

/**
 * The index of the named column in this statement's result; a missing column throws
 * IllegalArgumentException instead of letting a wrong field be read.
 */
fun Statement.getColumnIndexOrThrow(name: String): Int {
    val index = DateFormatter.getColumnIndex(this, name)
    require(index >= 0) { "column '$name' does not exist" }
    return index
}
