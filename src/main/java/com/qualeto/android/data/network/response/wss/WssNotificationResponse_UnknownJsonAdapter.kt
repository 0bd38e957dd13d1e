/*
 * Reads any JSON object into an empty Unknown by discarding every key and value, and writes an
 * Unknown as {}.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.wss.WssNotificationResponse.Unknown
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Unknown>() {
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.Unknown").append(')')
    }

    /**
     * With no names listed, selectName returns -1 for every key, so the loop below skips all of
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Unknown {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Unknown()
    }

    override fun toJson(writer: JsonWriter, value: Unknown?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Unknown has no serialized fields, so the output is an empty object whatever was read.
        writer.beginObject()
        writer.endObject()
    }
}
