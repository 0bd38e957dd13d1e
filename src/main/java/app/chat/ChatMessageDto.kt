package app.chat

import com.qualeto.android.data.db.entity.chat.Suggestion
import java.util.Date

/** A chat message as the chat API and the message list exchange it. */
interface ChatMessageDto {
    var messageId: Long?
    var createdAt: Date?
    var fromClient: Boolean?
    var suggestions: List<Suggestion>?
    var text: String?
    var updatedAt: Date?
    var hasRating: Boolean
    var waitingMessage: String?
    var managerId: String?
    var managerName: String?
    var managerImage: String?
}
