/*
 * Parses a chat notification by reading its params object with a ChatResponse adapter and storing
 * the result as the chat property of a Chat notification. Every other key is skipped. The JSON key
 * is params in both directions, while the Kotlin property is named chat. A missing or null params
 * leaves chat null rather than failing.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.chat.ChatResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [WssNotificationResponse.Chat].
 *
 * **Purpose:**
 * Parses chat notification payloads received over the WSS.
 */
@Suppress("ktlint:standard:property-naming")
internal class WssNotificationResponse_ChatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WssNotificationResponse.Chat>() {
    /**
     * Index 0 stands for the JSON key params, which toJson also uses.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("params")

    /**
     * The adapter's label is chat, the Kotlin property name, not the JSON key params.
     */
    private val chatAdapter: JsonAdapter<ChatResponse> =
        moshi.adapter(
            ChatResponse::class.java,
            emptySet(),
            "chat",
        )

    /**
     * Deserializes the JSON into a [WssNotificationResponse.Chat].
     */
    override fun fromJson(reader: JsonReader): WssNotificationResponse.Chat {
        var paramsValue: ChatResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The parsed ChatResponse goes straight into a local variable. A JSON null here is
                // stored as null, without an error.
                0 -> paramsValue = chatAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value read under params becomes the chat argument.
        return WssNotificationResponse.Chat(paramsValue)
    }

    /**
     * Serializes a [WssNotificationResponse.Chat] into JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WssNotificationResponse.Chat?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("params")
        // value.chat is written under the key params, mirroring how fromJson reads it.
        chatAdapter.toJson(writer, value.chat)
        writer.endObject()
    }

    /**
     * Debugging identification for this adapter.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(WssNotificationResponse.Chat)"
}
