/*
 * Converts a WssMessage to and from a JSON object carrying a MessageResponse under "params", and
 * passes the nested object to Moshi's adapter for MessageResponse. fromJson tolerates extra keys
 * and a missing "params"; toJson writes only that key.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.chat.MessageResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.WssMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_WssMessageJsonAdapter(moshi: Moshi) : JsonAdapter<WssMessage>() {
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.WssMessage").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val messageAdapter: JsonAdapter<MessageResponse> = moshi.adapter<MessageResponse>(MessageResponse::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): WssMessage {
        reader.beginObject()
        var params: MessageResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The delegate consumes the whole nested value, leaving the reader at the next key
                // or at the closing brace.
                0 -> params = messageAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WssMessage(params)
    }

    override fun toJson(writer: JsonWriter, value: WssMessage?) {
        // Only a null wrapper is rejected; value.params is passed to the delegate with no null
        // check here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        messageAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
