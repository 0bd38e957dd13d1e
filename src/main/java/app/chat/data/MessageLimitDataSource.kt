/*
 * Turns the rows of a paged Room query into ChatMessage objects. Room's LimitOffsetDataSource runs
 * the query a page at a time with LIMIT and OFFSET and hands each page's cursor to convertRows.
 * convertRows reads every column by name and applies the project's converters for dates, id lists
 * and suggestions. A write to one of the named tables invalidates the source, and paging then
 * builds a new one through the factory.
 */
package app.chat.data

import androidx.room.RoomDatabase
import android.database.Cursor
import androidx.room.util.getColumnIndex
import app.converter.CompanyListConverters
import app.util.DateConverter
import chat.message.ChatMessage
import com.qualeto.android.data.db.entity.chat.MessageStatus
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource

/**
 * The false argument tells LimitOffsetDataSource not to wrap its count and load queries in a
 * transaction. database supplies the converters used for suggestions.
 */
class MessageLimitDataSource(
    sqLiteQuery: RoomSQLiteQuery,
    val database: MessageDaoImpl,
    db: RoomDatabase,
    vararg tables: String?
) : LimitOffsetDataSource<ChatMessage>(db, sqLiteQuery, false, *tables) {
    override fun convertRows(cursor: Cursor): MutableList<ChatMessage> {
        // Column indexes are looked up once per page, not once per row; Room's getColumnIndex
        // returns -1 when a name is absent from the cursor.
        val _cursorIndexOfId: Int = getColumnIndex(cursor, "id")
        val _cursorIndexOfMessageId: Int = getColumnIndex(cursor, "messageId")
        val _cursorIndexOfCreatedAt: Int = getColumnIndex(cursor, "createdAt")
        val _cursorIndexOfFileIds: Int = getColumnIndex(cursor, "fileIDs")
        val _cursorIndexOfDbFileIds: Int = getColumnIndex(cursor, "dbFileIDs")
        val _cursorIndexOfFromClient: Int = getColumnIndex(cursor, "fromClient")
        val _cursorIndexOfSeen: Int = getColumnIndex(cursor, "seen")
        val _cursorIndexOfSuggestions: Int = getColumnIndex(cursor, "suggestions")
        val _cursorIndexOfText: Int = getColumnIndex(cursor, "text")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndex(cursor, "updatedAt")
        val _cursorIndexOfStatus: Int = getColumnIndex(cursor, "status")
        val _cursorIndexOfIsMarkAsRead: Int = getColumnIndex(cursor, "isMarkAsRead")
        val _cursorIndexOfHasRating: Int = getColumnIndex(cursor, "hasRating")
        val _cursorIndexOfWaitingMessage: Int =
            getColumnIndex(cursor, "waitingMessage")
        val _cursorIndexOfManagerId: Int = getColumnIndex(cursor, "managerId")
        val _cursorIndexOfManagerName: Int = getColumnIndex(cursor, "managerName")
        val _cursorIndexOfManagerImage: Int =
            getColumnIndex(cursor, "managerImage")
        // The cursor starts before its first row, so moveToNext visits each row once; an empty
        // page yields an empty list.
        val _result: MutableList<ChatMessage> = ArrayList()
        while (cursor.moveToNext()) {
            val _item: ChatMessage
            _item = ChatMessage()
            // The id column is read without a null check, unlike messageId, which maps SQL NULL to
            // a null messageId.
            _item.dbId = cursor.getLong(_cursorIndexOfId)
            _item.messageId = if (cursor.isNull(_cursorIndexOfMessageId)) {
                null
            } else {
                cursor.getLong(_cursorIndexOfMessageId)
            }
            // A NULL timestamp is passed to DateConverter.toDate as null rather than read as a
            // number.
            _item.createdAt = DateConverter.toDate(
                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                    null
                } else {
                    cursor.getLong(_cursorIndexOfCreatedAt)
                }
            )
            val _tmpFileIds: String?
            _tmpFileIds = if (cursor.isNull(_cursorIndexOfFileIds)) {
                null
            } else {
                cursor.getString(_cursorIndexOfFileIds)
            }
            // Both id columns are stored as single strings: fileIDs is split into a list by
            // splitNonBlankList and dbFileIDs is parsed into Long ids by parseLongIds. Each helper
            // receives null for a NULL column.
            _item.fileIds = CompanyListConverters.splitNonBlankList(_tmpFileIds)
            val _tmpDbFileIds: String?
            _tmpDbFileIds = if (cursor.isNull(_cursorIndexOfDbFileIds)) {
                null
            } else {
                cursor.getString(_cursorIndexOfDbFileIds)
            }
            _item.dbFileIds = CompanyListConverters.parseLongIds(_tmpDbFileIds)
            val _tmpFromClient: Int?
            _tmpFromClient = if (cursor.isNull(_cursorIndexOfFromClient)) {
                null
            } else {
                cursor.getLong(_cursorIndexOfFromClient).toInt()
            }
            // Booleans are stored as integers and kept three-valued here: NULL stays null, 0 gives
            // false and any other value gives true, so a stored 2 reads as true.
            _item.fromClient = if (_tmpFromClient == null) null else _tmpFromClient != 0
            val _tmpSeen: Int?
            _tmpSeen = if (cursor.isNull(_cursorIndexOfSeen)) {
                null
            } else {
                cursor.getLong(_cursorIndexOfSeen).toInt()
            }
            _item.seen = if (_tmpSeen == null) null else _tmpSeen != 0
            val _tmpSuggestions: String?
            _tmpSuggestions = if (cursor.isNull(_cursorIndexOfSuggestions)) {
                null
            } else {
                cursor.getString(_cursorIndexOfSuggestions)
            }
            // Suggestions text is parsed through the DAO's converters instance rather than a
            // static helper, so this source needs the DAO it was built with.
            _item.suggestions = database.converters.parseSuggestions(_tmpSuggestions)
            if (cursor.isNull(_cursorIndexOfText)) {
                _item.text = null
            } else {
                _item.text = cursor.getString(_cursorIndexOfText)
            }
            _item.updatedAt = DateConverter.toDate(
                if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    null
                } else {
                    cursor.getLong(_cursorIndexOfUpdatedAt)
                }
            )
            // Status is read with no null check and turned into the enum by name. A value that
            // matches no MessageStatus constant makes valueOf throw IllegalArgumentException,
            // which fails the whole page.
            val _tmpStatus: String
            _tmpStatus = cursor.getString(_cursorIndexOfStatus)
            _item.status = MessageStatus.valueOf(_tmpStatus)
            val _tmpIsMarkAsRead: Int
            // isMarkAsRead and hasRating are non-null flags: zero gives false and any other value
            // gives true.
            _tmpIsMarkAsRead = cursor.getLong(_cursorIndexOfIsMarkAsRead).toInt()
            _item.isMarkAsRead = _tmpIsMarkAsRead != 0
            val _tmpHasRating: Int
            _tmpHasRating = cursor.getLong(_cursorIndexOfHasRating).toInt()
            _item.hasRating = _tmpHasRating != 0
            // The remaining text columns carry SQL NULL through as null.
            if (cursor.isNull(_cursorIndexOfWaitingMessage)) {
                _item.waitingMessage = null
            } else {
                _item.waitingMessage = cursor.getString(_cursorIndexOfWaitingMessage)
            }
            if (cursor.isNull(_cursorIndexOfManagerId)) {
                _item.managerId = null
            } else {
                _item.managerId = cursor.getString(_cursorIndexOfManagerId)
            }
            if (cursor.isNull(_cursorIndexOfManagerName)) {
                _item.managerName = null
            } else {
                _item.managerName = cursor.getString(_cursorIndexOfManagerName)
            }
            if (cursor.isNull(_cursorIndexOfManagerImage)) {
                _item.managerImage = null
            } else {
                _item.managerImage = cursor.getString(_cursorIndexOfManagerImage)
            }
            _result.add(_item)
        }
        return _result
    }
}
