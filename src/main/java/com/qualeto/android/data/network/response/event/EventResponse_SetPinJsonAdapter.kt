/*
 * Maps any JSON object to a new EventResponse.SetPin, which holds no fields. The empty options
 * list makes selectName return -1 for every key, so all content is skipped, and toJson always
 * writes an empty object.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_SetPinJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.SetPin>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.SetPin)"

    override fun fromJson(reader: JsonReader): EventResponse.SetPin {
        reader.beginObject()
        while (reader.hasNext()) {
            // With nothing to match, this loop only consumes the object's entries, so that
            // endObject finds the closing brace.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventResponse.SetPin()
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.SetPin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
