/*
 * Maps any JSON object to a new EventResponse.NewHice, which carries no data. With an empty
 * options list, selectName always returns -1, so every key and value is skipped, and toJson writes
 * an empty object.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_NewHiceJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.NewHice>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.NewHice)"

    override fun fromJson(reader: JsonReader): EventResponse.NewHice {
        // The input must still be a JSON object, because beginObject fails on any other token.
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
        return EventResponse.NewHice()
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.NewHice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
