/*
 * Implements MessageDao against a Room database by preparing SQLite statements directly and
 * mapping result rows to ChatMessage by column name. All writes go through three entity adapters
 * built once in init: insert-or-replace, update by id and delete by id. Writes run in
 * performSuspending inside a transaction. Reads run read-only outside one, and every statement is
 * closed in finally. The adapters' bind and readMessage must stay in step with the same 17
 * columns. count is the only reactive query.
 */
package app.chat.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.converter.CompanyListConverters
import app.converter.EnumConverters
import chat.message.ChatMessage
import kotlinx.coroutines.flow.Flow
import app.util.DateConverter

/**
 * __db is both the constructor parameter and the stored property, and init copies it so the
 * adapters and every query share one database.
 */
class MessageDaoImpl(__db: RoomDatabase) : MessageDao {
  /**
   * Fetched from the database's registered type converters on first use, which is the first write
   * or the first read of suggestions. checkNotNull throws IllegalStateException if no
   * CompanyListConverters was registered.
   */
  val converters: CompanyListConverters by lazy {
    checkNotNull(__db.getTypeConverter(CompanyListConverters::class))
  }
  /**
   * Status is converted by the EnumConverters object itself, so it needs no registration with the
   * database.
   */
  private val __converters: EnumConverters = EnumConverters
  val __db: RoomDatabase
  /**
   * Built once in init and reused by every write, each adapter binds one ChatMessage to its own
   * SQL.
   */
  private val __insertAdapterOfChatMessage: EntityInsertAdapter<ChatMessage>
  private val __deleteAdapterOfChatMessage: EntityDeleteOrUpdateAdapter<ChatMessage>
  private val __updateAdapterOfChatMessage: EntityDeleteOrUpdateAdapter<ChatMessage>

  init {
    this.__db = __db
    this.__insertAdapterOfChatMessage = object : EntityInsertAdapter<ChatMessage>() {
      override fun createQuery(): String {
        // nullif turns a dbId of 0 into NULL, so an entity not yet stored does not write id 0. Any
        // other dbId is written as given, and OR REPLACE removes whatever row it conflicts with on
        // a unique key such as that id.
        return "INSERT OR REPLACE INTO `messages` (`id`,`messageId`,`createdAt`,`fileIDs`,`dbFileIDs`,`fromClient`,`seen`,`suggestions`,`text`,`updatedAt`,`status`,`isMarkAsRead`,`hasRating`,`waitingMessage`,`managerId`,`managerName`,`managerImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      override fun bind(statement: SQLiteStatement, entity: ChatMessage) {
        // Parameters 1 to 17 follow the column list above in order, so moving a column in the SQL
        // without moving its bind shifts every later value.
        statement.bindLong(1, entity.dbId);
        val _tmpMessageId: Long? = entity.messageId;
        if (_tmpMessageId == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpMessageId);
        }
        // Dates are stored as epoch milliseconds, or as NULL when DateConverter gives no value.
        val _tmpCreatedAt: Long? = DateConverter.toMillis(entity.createdAt);
        if (_tmpCreatedAt == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpCreatedAt);
        }
        // The file id lists are turned into text by the registered converter, and a null result is
        // stored as NULL.
        val _tmpFileIds: String? = this@MessageDaoImpl.converters.stringListToString(entity.fileIds);
        if (_tmpFileIds == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmpFileIds);
        }
        val _tmpDbFileIds: String? = this@MessageDaoImpl.converters.longListToString(entity.dbFileIds);
        if (_tmpDbFileIds == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmpDbFileIds);
        }
        // Nullable booleans keep three states: true is 1, false is 0 and null is NULL, and
        // readMessage maps them back the same way.
        val _tmpFromClient: Boolean? = entity.fromClient;
        val _tmp: Int?;
        if (_tmpFromClient == null) {
          _tmp = null;
        } else {
          _tmp = if (_tmpFromClient) 1 else 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp.toLong());
        }
        val _tmpSeen: Boolean? = entity.seen;
        val _tmp_1: Int?;
        if (_tmpSeen == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = if (_tmpSeen) 1 else 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1.toLong());
        }
        // Suggestions and status are always bound as text with no NULL branch, and readMessage
        // likewise reads them without an isNull check.
        statement.bindText(8, this@MessageDaoImpl.converters.suggestionsAdapter.toJson(entity.suggestions));
        val _tmpText: String? = entity.text;
        if (_tmpText == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmpText);
        }
        val _tmpUpdatedAt: Long? = DateConverter.toMillis(entity.updatedAt);
        if (_tmpUpdatedAt == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmpUpdatedAt);
        }
        statement.bindText(11, this@MessageDaoImpl.__converters.toStatus(entity.status));
        // These two flags are non-null, so they are always stored as 1 or 0.
        val _tmp_2: Int = if (entity.isMarkAsRead) 1 else 0;
        statement.bindLong(12, _tmp_2.toLong());
        val _tmp_3: Int = if (entity.hasRating) 1 else 0;
        statement.bindLong(13, _tmp_3.toLong());
        val _tmpWaitingMessage: String? = entity.waitingMessage;
        if (_tmpWaitingMessage == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmpWaitingMessage);
        }
        val _tmpManagerId: String? = entity.managerId;
        if (_tmpManagerId == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmpManagerId);
        }
        val _tmpManagerName: String? = entity.managerName;
        if (_tmpManagerName == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmpManagerName);
        }
        val _tmpManagerImage: String? = entity.managerImage;
        if (_tmpManagerImage == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmpManagerImage);
        }
      }
    }
    this.__deleteAdapterOfChatMessage = object : EntityDeleteOrUpdateAdapter<ChatMessage>() {
      override fun createQuery(): String {
        // Only dbId is bound, so every other field of the passed message is ignored when deleting.
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      override fun bind(statement: SQLiteStatement, entity: ChatMessage) {
        statement.bindLong(1, entity.dbId);
      }
    }
    this.__updateAdapterOfChatMessage = object : EntityDeleteOrUpdateAdapter<ChatMessage>() {
      override fun createQuery(): String {
        // id appears both as a SET column and in WHERE, and both are bound from dbId, so the row
        // keeps its id. A message whose dbId matches no row changes nothing. OR ABORT stops the
        // statement on a constraint conflict.
        return "UPDATE OR ABORT `messages` SET `id` = ?,`messageId` = ?,`createdAt` = ?,`fileIDs` = ?,`dbFileIDs` = ?,`fromClient` = ?,`seen` = ?,`suggestions` = ?,`text` = ?,`updatedAt` = ?,`status` = ?,`isMarkAsRead` = ?,`hasRating` = ?,`waitingMessage` = ?,`managerId` = ?,`managerName` = ?,`managerImage` = ? WHERE `id` = ?";
      }

      override fun bind(statement: SQLiteStatement, entity: ChatMessage) {
        statement.bindLong(1, entity.dbId);
        val _tmpMessageId: Long? = entity.messageId;
        if (_tmpMessageId == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpMessageId);
        }
        val _tmpCreatedAt: Long? = DateConverter.toMillis(entity.createdAt);
        if (_tmpCreatedAt == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmpCreatedAt);
        }
        val _tmpFileIds: String? = this@MessageDaoImpl.converters.stringListToString(entity.fileIds);
        if (_tmpFileIds == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmpFileIds);
        }
        val _tmpDbFileIds: String? = this@MessageDaoImpl.converters.longListToString(entity.dbFileIds);
        if (_tmpDbFileIds == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmpDbFileIds);
        }
        val _tmpFromClient: Boolean? = entity.fromClient;
        val _tmp: Int?;
        if (_tmpFromClient == null) {
          _tmp = null;
        } else {
          _tmp = if (_tmpFromClient) 1 else 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp.toLong());
        }
        val _tmpSeen: Boolean? = entity.seen;
        val _tmp_1: Int?;
        if (_tmpSeen == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = if (_tmpSeen) 1 else 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1.toLong());
        }
        statement.bindText(8, this@MessageDaoImpl.converters.suggestionsAdapter.toJson(entity.suggestions));
        val _tmpText: String? = entity.text;
        if (_tmpText == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmpText);
        }
        val _tmpUpdatedAt: Long? = DateConverter.toMillis(entity.updatedAt);
        if (_tmpUpdatedAt == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmpUpdatedAt);
        }
        statement.bindText(11, this@MessageDaoImpl.__converters.toStatus(entity.status));
        val _tmp_2: Int = if (entity.isMarkAsRead) 1 else 0;
        statement.bindLong(12, _tmp_2.toLong());
        val _tmp_3: Int = if (entity.hasRating) 1 else 0;
        statement.bindLong(13, _tmp_3.toLong());
        val _tmpWaitingMessage: String? = entity.waitingMessage;
        if (_tmpWaitingMessage == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmpWaitingMessage);
        }
        val _tmpManagerId: String? = entity.managerId;
        if (_tmpManagerId == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmpManagerId);
        }
        val _tmpManagerName: String? = entity.managerName;
        if (_tmpManagerName == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, _tmpManagerName);
        }
        val _tmpManagerImage: String? = entity.managerImage;
        if (_tmpManagerImage == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmpManagerImage);
        }
        // The 18th parameter is the WHERE id, bound from the same dbId as parameter 1.
        statement.bindLong(18, entity.dbId);
      }
    }
  }

  /**
   * Runs the insert in a write transaction, and insertAndReturnId returns the row id of the stored
   * row, including the id assigned when dbId was 0.
   */
  override suspend fun insertMessage(message: ChatMessage): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatMessage.insertAndReturnId(_connection, message)
  }

  /**
   * Updates the row whose id equals message.dbId; the affected-row count from handle is dropped,
   * so a missing row passes silently.
   */
  override suspend fun updateMessage(message: ChatMessage) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfChatMessage.handle(_connection, message)
    }
  }

  /**
   * The IN list gets one placeholder per id, built before the statement is prepared. For ids [5,
   * 9, 12] the SQL ends IN(?,?,?) and the ids bind to 1, 2 and 3. There is no ORDER BY, so row
   * order is not tied to the list. Ids with no row or with an INJECTED status are simply absent
   * from the result.
   */
  override suspend fun getMessagesByMessageIds(messageIds: ArrayList<Long>): List<ChatMessage> {
    val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM messages WHERE status != 'INJECTED' AND messageId IN(")
    appendPlaceholders(_stringBuilder, messageIds.size)
    val _sql: String = _stringBuilder.append(")").toString()
    // The arguments true, false mean read-only and outside a transaction, the same pattern every
    // read below uses.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item in messageIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches the messageId column, not the id column that dbId maps to, and only the first matching
   * row is read.
   */
  override suspend fun getMessageById(id: Long): ChatMessage? {
    val _sql = "SELECT * FROM messages WHERE messageId = ? AND status != 'INJECTED'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // When step() returns false there is no matching row, so the result is null.
        if (_stmt.step()) readMessage(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects rows strictly after timestamp, oldest first. With timestamp 1000, a row at 1000 is
   * left out, and rows at 1001 and 1500 come back in that order.
   */
  override suspend fun getMessagesSince(timestamp: Long): List<ChatMessage> {
    val _sql = "SELECT * FROM messages WHERE createdAt > ? AND status != 'INJECTED' ORDER BY createdAt ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, timestamp)
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes the ten highest by messageId rather than createdAt. SQLite sorts NULL below any number,
   * so rows without a messageId, or with -1, fall last and are the first cut by the LIMIT.
   */
  override suspend fun getRecentMessages(): List<ChatMessage> {
    val _sql = "SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY messageId DESC LIMIT 10"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes in a write transaction with no INJECTED filter. A NULL createdAt compares as unknown,
   * so such rows are never removed here.
   */
  override suspend fun deleteOlderThan(timestamp: Long) {
    val _sql = "DELETE FROM messages WHERE createdAt < ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, timestamp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row whose id equals message.dbId, inside a transaction.
   */
  override suspend fun deleteMessage(message: ChatMessage) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfChatMessage.handle(_connection, message)
    }
  }

  /**
   * Runs once and returns a snapshot of every row, INJECTED included, ordered by newest updatedAt
   * first; later changes are not delivered.
   */
  override suspend fun observeChanges(): List<ChatMessage> {
    val _sql = "SELECT * FROM messages ORDER BY updatedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No query runs here. The SQL is acquired with zero bound arguments and handed, together with
   * this DAO, to MessageDataSourceFactory.
   */
  override fun getMessagesPagingSource(): MessageDataSourceFactory {
    val _sql = "SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return MessageDataSourceFactory(this, _statement)
  }

  override fun count(): Flow<Int> {
    val _sql = "SELECT COUNT(id) FROM messages WHERE status != 'INJECTED'"
    // createFlow re-runs the block whenever Room marks the messages table as changed, so the
    // emitted count follows inserts, updates and deletes. The false argument runs the block
    // outside a transaction.
    return createFlow(__db, false, arrayOf("messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT always yields one row, so the 0 branch only applies if step finds none.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest row by createdAt, or null when no non-INJECTED row exists. In descending
   * order NULL createdAt sorts last.
   */
  override suspend fun getLatestMessage(): ChatMessage? {
    val _sql = "SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) readMessage(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the oldest row by createdAt. NULL sorts first in ascending order, so a row without
   * createdAt would be returned ahead of any dated row.
   */
  override suspend fun getFirstMessage(): ChatMessage? {
    val _sql = "SELECT * FROM messages WHERE status != 'INJECTED' ORDER BY createdAt ASC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) readMessage(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All updates share one transaction, so a failure on any entity rolls back the whole batch.
   */
  override suspend fun updateMessages(messages: List<ChatMessage>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfChatMessage.handleMultiple(_connection, messages)
    }
  }

  /**
   * Selects by messageId -1 only, without the INJECTED filter the other reads apply.
   */
  override suspend fun getPendingMessages(): List<ChatMessage> {
    val _sql = "SELECT * FROM messages WHERE messageId = -1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readMessages(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the whole list in one transaction, matching each row by its dbId.
   */
  override suspend fun deleteMessages(messages: List<ChatMessage>) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfChatMessage.handleMultiple(_connection, messages)
    }
  }

  /**
   * Clears the entire table, INJECTED rows included.
   */
  override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM messages")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Reads every remaining row of the statement as a message.
  private fun readMessages(statement: SQLiteStatement): List<ChatMessage> {
    // Steps until the result is exhausted, so an empty result gives an empty list, never null.
    val _result: MutableList<ChatMessage> = mutableListOf()
    while (statement.step()) {
      _result.add(readMessage(statement))
    }
    return _result
  }

  // Maps the current row of the `messages` table back to a message.
  private fun readMessage(statement: SQLiteStatement): ChatMessage {
    // Column indices are looked up by name for each row, so the column order of SELECT * does not
    // matter, but a missing column throws.
    val _columnIndexOfDbId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(statement, "messageId")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
    val _columnIndexOfFileIds: Int = getColumnIndexOrThrow(statement, "fileIDs")
    val _columnIndexOfDbFileIds: Int = getColumnIndexOrThrow(statement, "dbFileIDs")
    val _columnIndexOfFromClient: Int = getColumnIndexOrThrow(statement, "fromClient")
    val _columnIndexOfSeen: Int = getColumnIndexOrThrow(statement, "seen")
    val _columnIndexOfSuggestions: Int = getColumnIndexOrThrow(statement, "suggestions")
    val _columnIndexOfText: Int = getColumnIndexOrThrow(statement, "text")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(statement, "updatedAt")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
    val _columnIndexOfIsMarkAsRead: Int = getColumnIndexOrThrow(statement, "isMarkAsRead")
    val _columnIndexOfHasRating: Int = getColumnIndexOrThrow(statement, "hasRating")
    val _columnIndexOfWaitingMessage: Int = getColumnIndexOrThrow(statement, "waitingMessage")
    val _columnIndexOfManagerId: Int = getColumnIndexOrThrow(statement, "managerId")
    val _columnIndexOfManagerName: Int = getColumnIndexOrThrow(statement, "managerName")
    val _columnIndexOfManagerImage: Int = getColumnIndexOrThrow(statement, "managerImage")
    val _tmpDbId: Long = statement.getLong(_columnIndexOfDbId)
    // Each nullable column is checked with isNull before reading, so a NULL comes back as null
    // rather than as a number or text.
    val _tmpMessageId: Long? = if (statement.isNull(_columnIndexOfMessageId)) null else statement.getLong(_columnIndexOfMessageId)
    val _tmpCreatedAt = DateConverter.fromTimestamp(if (statement.isNull(_columnIndexOfCreatedAt)) null else statement.getLong(_columnIndexOfCreatedAt))
    // The file id lists are parsed by functions called on CompanyListConverters itself, not on the
    // lazily fetched instance used for suggestions.
    val _tmpFileIds = CompanyListConverters.splitNonBlankList(if (statement.isNull(_columnIndexOfFileIds)) null else statement.getText(_columnIndexOfFileIds))
    val _tmpDbFileIds = CompanyListConverters.parseLongIds(if (statement.isNull(_columnIndexOfDbFileIds)) null else statement.getText(_columnIndexOfDbFileIds))
    // Any non-zero value reads as true.
    val _tmpFromClient: Boolean? = if (statement.isNull(_columnIndexOfFromClient)) null else statement.getLong(_columnIndexOfFromClient).toInt() != 0
    val _tmpSeen: Boolean? = if (statement.isNull(_columnIndexOfSeen)) null else statement.getLong(_columnIndexOfSeen).toInt() != 0
    val _tmpSuggestions = converters.suggestionsAdapter.fromJson(statement.getText(_columnIndexOfSuggestions))
    val _tmpText: String? = if (statement.isNull(_columnIndexOfText)) null else statement.getText(_columnIndexOfText)
    val _tmpUpdatedAt = DateConverter.fromTimestamp(if (statement.isNull(_columnIndexOfUpdatedAt)) null else statement.getLong(_columnIndexOfUpdatedAt))
    val _tmpStatus = __converters.fromStatus(statement.getText(_columnIndexOfStatus))
    val _tmpIsMarkAsRead: Boolean = statement.getLong(_columnIndexOfIsMarkAsRead).toInt() != 0
    val _tmpHasRating: Boolean = statement.getLong(_columnIndexOfHasRating).toInt() != 0
    val _tmpWaitingMessage: String? = if (statement.isNull(_columnIndexOfWaitingMessage)) null else statement.getText(_columnIndexOfWaitingMessage)
    val _tmpManagerId: String? = if (statement.isNull(_columnIndexOfManagerId)) null else statement.getText(_columnIndexOfManagerId)
    val _tmpManagerName: String? = if (statement.isNull(_columnIndexOfManagerName)) null else statement.getText(_columnIndexOfManagerName)
    val _tmpManagerImage: String? = if (statement.isNull(_columnIndexOfManagerImage)) null else statement.getText(_columnIndexOfManagerImage)
    // The arguments are named, so their order here need not match the column order.
    return ChatMessage(
      dbId = _tmpDbId,
      messageId = _tmpMessageId,
      createdAt = _tmpCreatedAt,
      fileIds = _tmpFileIds,
      dbFileIds = _tmpDbFileIds,
      fromClient = _tmpFromClient,
      seen = _tmpSeen,
      suggestions = _tmpSuggestions,
      text = _tmpText,
      updatedAt = _tmpUpdatedAt,
      status = _tmpStatus,
      isMarkAsRead = _tmpIsMarkAsRead,
      hasRating = _tmpHasRating,
      waitingMessage = _tmpWaitingMessage,
      managerId = _tmpManagerId,
      managerName = _tmpManagerName,
      managerImage = _tmpManagerImage,
    )
  }
}
