/*
 * Returns the DAO's session, or ItemInfo(0) when getSession returns null.
 */
package app.db.migrations

import app.data.model.ItemInfo
import session.room.SessionDao

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun provideSession(source: SessionDao) = source.getSession()
    ?: ItemInfo(0)
