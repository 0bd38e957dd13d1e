/*
 * Declares database operations whose parameters follow the shape of SQLiteDatabase's calls. query
 * hands its results to a callback as a RowCursor instead of returning them, update returns an Int,
 * and the other calls return nothing.
 */
package app.database

import android.content.ContentValues

interface Database {

  fun query(
    table: String,
    columns: Array<String>? = null,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    groupBy: String? = null,
    having: String? = null,
    orderBy: String? = null,
    limit: String? = null,
    callback: (RowCursor) -> Unit
  )

  fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues)

  fun insert(table: String, nullColumnHack: String?, values: ContentValues)

  fun update(
    table: String, values: ContentValues, whereClause: String, whereArgs: Array<String>?
  ): Int

  fun delete(
    table: String, whereClause: String, whereArgs: Array<String>?
  )
}
