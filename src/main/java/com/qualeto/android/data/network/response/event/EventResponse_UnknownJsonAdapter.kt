/*
 * Reads any JSON object into an empty Unknown, discarding every key and value, and writes Unknown
 * back as an empty object "{}".
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.Unknown
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Unknown>() {
    /**
     * With no names listed, selectName returns -1 for every key, so each one goes to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Unknown {
        var result: Unknown
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the whole object consumed, which the skip loop ensures.
        reader.endObject()
        result = Unknown()
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Unknown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventResponse.Unknown)"
    }
}
