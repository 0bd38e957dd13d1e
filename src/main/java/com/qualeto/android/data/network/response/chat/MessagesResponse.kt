/*
 * Holds one page of chat messages, flags for whether more messages exist before and after it, and
 * the chat itself. transform maps each message and the chat through their own transform, keeping
 * nulls as nulls.
 */
package com.qualeto.android.data.network.response.chat

import app.chat.Messages
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MessagesResponse(
    @Json(name = "has_more_after") val hasMoreAfter: Boolean?,
    @Json(name = "has_more_before") val hasMoreBefore: Boolean?,
    @Json(name = "messages") val messages: List<MessageResponse>?,
    @Json(name = "chat") val chat: ChatResponse?,
) : Transformer<Messages> {

    override fun transform(): Messages = Messages(
        hasMoreAfter = hasMoreAfter,
        hasMoreBefore = hasMoreBefore,
        messages = messages?.let { list -> list.map { it.transform() } },
        chat = chat?.transform(),
    )
}
