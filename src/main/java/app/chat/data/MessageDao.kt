/*
 * Declares the Room queries over the messages table, which MessageDaoImpl implements with prepared
 * statements. Most reads skip rows whose status is INJECTED. observeChanges, getPendingMessages,
 * deleteOlderThan and deleteAll see every row. Writes either pass whole entities to insert, update
 * or delete, or run the raw DELETE queries.
 */
package app.chat.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import chat.message.ChatMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {

    /**
     * With REPLACE, a conflicting row is removed and the new one inserted, and the returned Long
     * is the row id of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: ChatMessage): Long

    @Update
    suspend fun updateMessage(message: ChatMessage)

    @Query("SELECT * FROM messages WHERE status != 'INJECTED' AND messageId IN(:messageIds)")
    suspend fun getMessagesByMessageIds(messageIds: ArrayList<Long>): List<ChatMessage>

    @Query("SELECT * FROM messages WHERE messageId = :id AND status != 'INJECTED'")
    suspend fun getMessageById(id: Long): ChatMessage?

    @Query("SELECT * FROM messages WHERE createdAt > :timestamp AND status != 'INJECTED' ORDER BY createdAt ASC")
    suspend fun getMessagesSince(timestamp: Long): List<ChatMessage>

    @Query("SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY messageId DESC LIMIT 10")
    suspend fun getRecentMessages(): List<ChatMessage>

    /**
     * Deletes strictly older rows only, so a row at exactly timestamp, or one with NULL createdAt,
     * stays.
     */
    @Query("DELETE FROM messages WHERE createdAt < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)

    @Delete
    suspend fun deleteMessage(message: ChatMessage)

    @Query("SELECT * FROM messages ORDER BY updatedAt DESC")
    suspend fun observeChanges(): List<ChatMessage>

    @Query("SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY createdAt DESC")
    fun getMessagesPagingSource(): MessageDataSourceFactory

    @Query("SELECT COUNT(id) FROM messages WHERE status != 'INJECTED'")
    fun count(): Flow<Int>

    @Query("SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLatestMessage(): ChatMessage?

    @Query("SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY createdAt ASC LIMIT 1")
    suspend fun getFirstMessage(): ChatMessage?

    @Update
    suspend fun updateMessages(messages: List<ChatMessage>)

    /**
     * Pending rows are those with messageId -1, and unlike most reads this query keeps INJECTED
     * rows.
     */
    @Query("SELECT * FROM messages WHERE messageId = -1")
    suspend fun getPendingMessages(): List<ChatMessage>

    @Delete
    suspend fun deleteMessages(messages: List<ChatMessage>)

    @Query("DELETE FROM messages")
    suspend fun deleteAll()
}
