/*
 * Runs one of three callbacks chosen by kind, each taking its inputs from the untyped first,
 * second and third fields and the invoke argument. Kind 0 handles the detected objects for one
 * camera frame: it updates or resets the analyzer's overlay, forwards non-empty results to the
 * analyzer's listener and closes the frame. Kind 1 runs a SQL query on the Database passed to
 * invoke, binding the given ids and building a ChatMessage from each row. Every other kind checks
 * the fragment's tag against source.g and, when the tag is absent, may pass source.i's result for
 * the back-stack entry to the view lifecycle. ImageAnalyzer builds the kind 0 instance.
 */
package scanner

import androidx.camera.core.j0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.v_2
import androidx.lifecycle.w_2
import chat.message.ChatMessage
import com.google.mlkit.vision.common.InputImage
import com.qualeto.android.data.db.entity.chat.MessageStatus
import app.chat.data.MessageDaoImpl
import app.db.Database
import dbutil.StatementUtils
import navigation.BackStackEntry
import app.util.DateConverter

/**
 * What first, second and third hold depends on kind. Each branch casts them, so an argument of the
 * wrong type fails with ClassCastException inside invoke.
 */
class ActionRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val analyzer = first as ImageAnalyzer
                val graphicOverlay = analyzer.overlay
                val image = second as InputImage
                val img = third as j0_2
                @Suppress("UNCHECKED_CAST")
                val objects = p1 as List<O7.a_2>
                // When the list is non-empty, only the first object's bounds go to updateRect, but
                // the listener gets the whole list. For example, with three objects, one set of
                // bounds reaches the overlay and all three reach the listener.
                if (objects.isNotEmpty()) {
                    val firstObject = objects.firstOrNull()
                    if (firstObject != null) {
                        val bounds = firstObject.b
                        if (bounds != null && graphicOverlay != null) {
                            graphicOverlay.updateRect(bounds, image.d, image.c)
                        }
                    }
                    analyzer.listener.invoke(objects)
                } else if (graphicOverlay != null) {
                    graphicOverlay.paint.setColor(graphicOverlay.context.getColor(2131100877))
                    graphicOverlay.reset()
                    graphicOverlay.invalidate()
                }
                // Failures while closing the frame are ignored.
                runCatching { img.close() }
                return Unit
            }
            1 -> {
                val sql = first as String
                val ids = second as ArrayList<*>
                val dao = third as MessageDaoImpl
                // The invoke argument must be the Database. The statement is compiled before the
                // try, so a compile failure leaves nothing to close.
                val statement = (p1 as Database).compileStatement(sql)
                // Binds the requested ids and maps each result row to a ChatMessage.
                return try {
                    // Parameters are 1-based and bound in list order: ids [7, 12] bind 7 to index
                    // 1 and 12 to index 2. Each id must be a Number and is read as a Long.
                    var argIndex = 1
                    for (id in ids) {
                        statement.bindLong(argIndex, (id as Number).toLong())
                        argIndex++
                    }
                    // Column positions are looked up by name once, before the row loop, so the
                    // order of columns in the query does not matter.
                    val idIndex = StatementUtils.columnIndex(statement, "id")
                    val messageIdIndex = StatementUtils.columnIndex(statement, "messageId")
                    val createdAtIndex = StatementUtils.columnIndex(statement, "createdAt")
                    val fileIdsIndex = StatementUtils.columnIndex(statement, "fileIDs")
                    val dbFileIdsIndex = StatementUtils.columnIndex(statement, "dbFileIDs")
                    val fromClientIndex = StatementUtils.columnIndex(statement, "fromClient")
                    val seenIndex = StatementUtils.columnIndex(statement, "seen")
                    val suggestionsIndex = StatementUtils.columnIndex(statement, "suggestions")
                    val textIndex = StatementUtils.columnIndex(statement, "text")
                    val updatedAtIndex = StatementUtils.columnIndex(statement, "updatedAt")
                    val statusIndex = StatementUtils.columnIndex(statement, "status")
                    val isMarkAsReadIndex = StatementUtils.columnIndex(statement, "isMarkAsRead")
                    val hasRatingIndex = StatementUtils.columnIndex(statement, "hasRating")
                    val waitingMessageIndex = StatementUtils.columnIndex(statement, "waitingMessage")
                    val managerIdIndex = StatementUtils.columnIndex(statement, "managerId")
                    val managerNameIndex = StatementUtils.columnIndex(statement, "managerName")
                    val managerImageIndex = StatementUtils.columnIndex(statement, "managerImage")
                    val result = ArrayList<ChatMessage>()
                    // Each row becomes a new ChatMessage. A query with no rows returns an empty
                    // list rather than null.
                    while (statement.moveToNext()) {
                        val message = ChatMessage()
                        message.dbId = statement.getLong(idIndex)
                        message.messageId = if (statement.isNull(messageIdIndex)) null else statement.getLong(messageIdIndex)
                        message.createdAt = DateConverter.toDate(
                            if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex)
                        )
                        // The file id columns are stored as text and parsed by the DAO's
                        // converters. Null text is passed to them unchanged.
                        val fileIdsText = if (statement.isNull(fileIdsIndex)) null else statement.getString(fileIdsIndex)
                        message.fileIds = dao.getConverters().splitNonBlankList(fileIdsText)
                        val dbFileIdsText = if (statement.isNull(dbFileIdsIndex)) null else statement.getString(dbFileIdsIndex)
                        message.dbFileIds = dao.getConverters().parseLongIds(dbFileIdsText)
                        // Nullable integer flags become nullable booleans: null stays null, 0
                        // becomes false, and any other value, such as 2, becomes true.
                        val fromClientValue = if (statement.isNull(fromClientIndex)) null else statement.getLong(fromClientIndex).toInt()
                        message.fromClient = fromClientValue?.let { it != 0 }
                        val seenValue = if (statement.isNull(seenIndex)) null else statement.getLong(seenIndex).toInt()
                        message.seen = seenValue?.let { it != 0 }
                        val suggestionsText = if (statement.isNull(suggestionsIndex)) null else statement.getString(suggestionsIndex)
                        message.suggestions = dao.getConverters().parseSuggestions(suggestionsText)
                        message.text = if (statement.isNull(textIndex)) null else statement.getString(textIndex)
                        message.updatedAt = DateConverter.toDate(
                            if (statement.isNull(updatedAtIndex)) null else statement.getLong(updatedAtIndex)
                        )
                        // status, isMarkAsRead and hasRating are read without null checks.
                        // MessageStatus.valueOf needs the exact constant name and otherwise throws
                        // IllegalArgumentException, which ends the whole query.
                        val statusText = statement.getString(statusIndex)
                        message.status = MessageStatus.valueOf(statusText)
                        message.isMarkAsRead = statement.getLong(isMarkAsReadIndex).toInt() != 0
                        message.hasRating = statement.getLong(hasRatingIndex).toInt() != 0
                        message.waitingMessage = if (statement.isNull(waitingMessageIndex)) null else statement.getString(waitingMessageIndex)
                        message.managerId = if (statement.isNull(managerIdIndex)) null else statement.getString(managerIdIndex)
                        message.managerName = if (statement.isNull(managerNameIndex)) null else statement.getString(managerNameIndex)
                        message.managerImage = if (statement.isNull(managerImageIndex)) null else statement.getString(managerImageIndex)
                        result.add(message)
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Every kind other than 0 or 1 takes this branch.
                val source = first as androidx.navigation.fragment.a_2
                val fragment = second as Fragment
                val entry = third as BackStackEntry
                p1 as w_2?
                val current = source.g
                // Each entry of source.g is cast to Pair and its first element is compared with
                // the fragment's tag. An entry that is not a Pair throws.
                val containsTag = current.any { pair -> (pair as Pair<*, *>).first == fragment.tag }
                // This runs only for a non-null argument whose fragment tag is missing from
                // source.g.
                if (p1 != null && !containsTag) {
                    // viewLifecycleOwner throws IllegalStateException when the fragment has no
                    // view.
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The result of source.i for the entry is passed to lifecycle.a only when the
                    // state from lifecycle.b() is at least CREATED.
                    if (lifecycle.b().isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycle.a(source.i.invoke(entry) as v_2)
                    }
                }
                return Unit
            }
        }
    }
}
