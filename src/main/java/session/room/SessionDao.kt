/*
 * Suspending operations to insert, read, update and delete all stored session rows.
 */
package session.room

import app.data.model.ItemInfo

interface SessionDao {

    suspend fun insert(sessionInfo: ItemInfo)

    suspend fun deleteAll()

    suspend fun getSession(): ItemInfo?

    suspend fun update(sessionInfo: ItemInfo)

}
