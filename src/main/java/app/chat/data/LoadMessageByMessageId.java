/*
 * Looks up one chat message by its messageId column rather than the primary id, and maps the row
 * into a ChatMessage or returns null when none matches. invoke casts its argument to the Database
 * connection, binds the value, finds each column position by name, then fills a new object column
 * by column, preserving nulls and converting integer flags to booleans. The MessageDaoImpl passed
 * in supplies the parsing helpers, and the compiled statement is closed whether mapping succeeds,
 * returns null or throws.
 */
package app.chat.data;

import app.converter.CompanyListConverters;
import app.db.Database;
import app.db.Statement;
import app.util.DateConverter;

import chat.message.ChatMessage;

import com.qualeto.android.data.db.entity.chat.MessageStatus;

import kotlin.jvm.functions.Function1;

import app.dbutil.DateFormatter;

public final class LoadMessageByMessageId implements Function1 {
    /**
     * Bound to the placeholder and matched against the messageId column, not the id column.
     */
    public final long messageId;
    /**
     * Only read: getConverters() provides suggestion parsing and statusConverter is touched before
     * the status is set.
     */
    public final MessageDaoImpl converters;

    public LoadMessageByMessageId(long messageId, MessageDaoImpl converters) {
        this.messageId = messageId;
        this.converters = converters;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatMessage message;
        // Any argument that is not a Database fails here with ClassCastException, before the query
        // is compiled.
        Database connection = (Database) obj;
        long j = this.messageId;
        MessageDaoImpl messageDaoImpl = this.converters;
        String sql = "SELECT * FROM messages WHERE messageId = ?";
        Statement prepared = connection.compileStatement(sql);
        try {
            Statement stmt2 = prepared;
            stmt2.bindLong(1, j);
            // Looking positions up by name keeps the mapping independent of the column order
            // SELECT * produces.
            int indexOf = DateFormatter.getColumnIndex(stmt2, "id");
            int indexOf2 = DateFormatter.getColumnIndex(stmt2, "messageId");
            int indexOf3 = DateFormatter.getColumnIndex(stmt2, "createdAt");
            int indexOf4 = DateFormatter.getColumnIndex(stmt2, "fileIDs");
            int indexOf5 = DateFormatter.getColumnIndex(stmt2, "dbFileIDs");
            int indexOf6 = DateFormatter.getColumnIndex(stmt2, "fromClient");
            int indexOf7 = DateFormatter.getColumnIndex(stmt2, "seen");
            int indexOf8 = DateFormatter.getColumnIndex(stmt2, "suggestions");
            int indexOf9 = DateFormatter.getColumnIndex(stmt2, "text");
            int indexOf10 = DateFormatter.getColumnIndex(stmt2, "updatedAt");
            int indexOf11 = DateFormatter.getColumnIndex(stmt2, "status");
            int indexOf12 = DateFormatter.getColumnIndex(stmt2, "isMarkAsRead");
            int indexOf13 = DateFormatter.getColumnIndex(stmt2, "hasRating");
            int indexOf14 = DateFormatter.getColumnIndex(stmt2, "waitingMessage");
            int indexOf15 = DateFormatter.getColumnIndex(stmt2, "managerId");
            int indexOf16 = DateFormatter.getColumnIndex(stmt2, "managerName");
            int indexOf17 = DateFormatter.getColumnIndex(stmt2, "managerImage");
            // Only the first row is read, so if several rows share this messageId the rest are
            // ignored; with no row the result is null.
            if (stmt2.moveToNext()) {
                ChatMessage message2 = new ChatMessage(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 524287);
                // The primary id is copied straight into dbId without a null check.
                message2.dbId = stmt2.getLong(indexOf);
                if (stmt2.isNull(indexOf2)) {
                    message2.messageId = null;
                } else {
                    message2.messageId = Long.valueOf(stmt2.getLong(indexOf2));
                }

                // A null createdAt stays null as a Long before DateConverter.toDate receives it.
                Long l = !stmt2.isNull(indexOf3) ? Long.valueOf(stmt2.getLong(indexOf3)) : null;
                message2.createdAt = DateConverter.toDate(l);

                String str = !stmt2.isNull(indexOf4) ? stmt2.getString(indexOf4) : null;
                // getClass() throws NullPointerException if getConverters() returns null, acting
                // as a check on the holder even though the static call below does not use it.
                messageDaoImpl.getConverters().getClass();
                message2.fileIds = CompanyListConverters.splitNonBlankList(str);

                String str2 = !stmt2.isNull(indexOf5) ? stmt2.getString(indexOf5) : null;
                messageDaoImpl.getConverters().getClass();
                message2.dbFileIds = CompanyListConverters.parseLongIds(str2);

                // The stored integer maps to a three-state Boolean: 1 gives TRUE, 0 gives FALSE,
                // and a null column gives null rather than FALSE.
                Integer nullOrInt = !stmt2.isNull(indexOf6) ? Integer.valueOf((int) stmt2.getLong(indexOf6)) : null;
                message2.fromClient = nullOrInt == null ? null : Boolean.valueOf(nullOrInt.intValue() != 0);

                Integer nullOrInt2 = !stmt2.isNull(indexOf7) ? Integer.valueOf((int) stmt2.getLong(indexOf7)) : null;
                message2.seen = nullOrInt2 == null ? null : Boolean.valueOf(nullOrInt2.intValue() != 0);

                String rawString = !stmt2.isNull(indexOf8) ? stmt2.getString(indexOf8) : null;
                // parseSuggestions is handed null when the column is null.
                message2.suggestions = messageDaoImpl.getConverters().parseSuggestions(rawString);

                if (stmt2.isNull(indexOf9)) {
                    message2.text = null;
                } else {
                    message2.text = stmt2.getString(indexOf9);
                }

                Long l2 = !stmt2.isNull(indexOf10) ? Long.valueOf(stmt2.getLong(indexOf10)) : null;
                message2.updatedAt = DateConverter.toDate(l2);

                // No null check here: MessageStatus.valueOf throws NullPointerException for null
                // and IllegalArgumentException for an unknown name, and the exception propagates
                // once the statement is closed.
                String statusName = stmt2.getString(indexOf11);
                messageDaoImpl.statusConverter.getClass();
                message2.status = MessageStatus.valueOf(statusName);

                // These flags are primitives read without a null check; any nonzero value means
                // true.
                message2.isMarkAsRead = (int) stmt2.getLong(indexOf12) != 0;
                message2.hasRating = (int) stmt2.getLong(indexOf13) != 0;

                // The last four text columns are copied unchanged, null staying null.
                if (stmt2.isNull(indexOf14)) {
                    message2.waitingMessage = null;
                } else {
                    message2.waitingMessage = stmt2.getString(indexOf14);
                }

                if (stmt2.isNull(indexOf15)) {
                    message2.managerId = null;
                } else {
                    message2.managerId = stmt2.getString(indexOf15);
                }

                if (stmt2.isNull(indexOf16)) {
                    message2.managerName = null;
                } else {
                    message2.managerName = stmt2.getString(indexOf16);
                }

                if (stmt2.isNull(indexOf17)) {
                    message2.managerImage = null;
                } else {
                    message2.managerImage = stmt2.getString(indexOf17);
                }
                message = message2;
            } else {
                message = null;
            }
            return message;
        } finally {
            // Closes the statement on every path out of invoke, exceptions included.
            prepared.close();
        }
    }
}
