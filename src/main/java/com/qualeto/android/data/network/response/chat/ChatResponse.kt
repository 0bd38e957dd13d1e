/*
 * Parses the chat's default message and its list of marks, each linking a manager id to a message
 * id, and converts both into the domain ChatInfo. The nested MarkResponse has non-null fields, so
 * its adapter rejects marks with missing parts.
 */
package com.qualeto.android.data.network.response.chat

import app.chat.ChatInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ChatResponse(
        @Json(name = "default_message") val defaultMessage: String?,
        @Json(name = "messages_with_marks") val messagesWithMarks: List<MarkResponse>?
) : Transformer<ChatInfo> {

    /**
     * A null list stays null and an empty list maps to an empty list; each mark is copied field by
     * field.
     */
    override fun transform() = ChatInfo(
            defaultMessage = defaultMessage,
            messagesWithMarks = messagesWithMarks?.map {
                ChatInfo.Mark(
                        managerId = it.managerId,
                        messageId = it.messageId
                )
            }
    )

    /**
     * Both properties are non-nullable, so decoding a mark without "manager_id" or "message_id"
     * throws instead of yielding nulls.
     */
    @JsonClass(generateAdapter = true)
    data class MarkResponse(
            @Json(name = "manager_id") val managerId: String,
            @Json(name = "message_id") val messageId: Long
    ) : Transformer<ChatInfo.Mark> {

        // Builds the same ChatInfo.Mark that ChatResponse.transform creates inline.
        override fun transform() = ChatInfo.Mark(
                managerId = managerId,
                messageId = messageId
        )
    }
}
