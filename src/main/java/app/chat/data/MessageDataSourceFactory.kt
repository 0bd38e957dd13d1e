/*
 * Builds Room paging sources for chat messages: each create() call returns a fresh
 * MessageLimitDataSource over the same query, tracking the messages table.
 */
package app.chat.data

import androidx.paging.DataSource
import chat.message.ChatMessage
import androidx.room.RoomSQLiteQuery

class MessageDataSourceFactory(
    val database: MessageDaoImpl,
    val query: RoomSQLiteQuery
) : DataSource.Factory<Int, ChatMessage>() {
    override fun create(): DataSource<Int, ChatMessage> = MessageLimitDataSource(
        query,
        database,
        database.__db,
        "messages"
    )
}
