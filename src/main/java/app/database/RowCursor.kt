/*
 * Walks result rows with moveToFirst and moveToNext and reads columns by name, with the Opt
 * getters returning nullable values.
 */
package app.database

interface RowCursor {
  val count: Int
  fun moveToFirst(): Boolean
  fun moveToNext(): Boolean

  fun getString(column: String): String
  fun getInt(column: String): Int
  fun getFloat(column: String): Float
  fun getLong(column: String): Long
  fun getOptString(column: String): String?
  fun getOptInt(column: String): Int?
  fun getOptFloat(column: String): Float?
  fun getOptLong(column: String): Long?
}
