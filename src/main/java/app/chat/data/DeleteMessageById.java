/*
 * Deletes the row of the messages table whose id column equals the stored value, as a one-argument
 * function that takes the Database connection and returns Unit.
 */
package app.chat.data;

import app.db.Database;
import app.db.Statement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteMessageById implements Function1 {
    public final long messageId;

    public DeleteMessageById(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final Object invoke(Object obj) {
        Database connection = (Database) obj;
        long j = this.messageId;
        String sql = "DELETE FROM messages WHERE id = ?";
        Statement prepared = connection.compileStatement(sql);
        try {
            Statement stmt = prepared;
            // Stepping the bound statement once carries out the delete; its result is ignored, and
            // the finally block still closes the statement if this throws.
            stmt.bindLong(1, j);
            stmt.moveToNext();
            return Unit.INSTANCE;
        } finally {
            prepared.close();
        }
    }
}
