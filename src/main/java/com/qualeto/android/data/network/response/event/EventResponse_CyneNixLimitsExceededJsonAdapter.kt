/*
 * Handles EventResponse.CyneNixLimitsExceeded, which carries no fields in JSON. Any object is
 * accepted and its contents are discarded, and writing produces an empty object {}.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_CyneNixLimitsExceededJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.CyneNixLimitsExceeded>() {
    /**
     * With no names listed, selectName returns -1 for every key, so each key is skipped together
     * with its value, nested values included.
     */
    val options: JsonReader.Options = JsonReader.Options.of()
    override fun fromJson(reader: JsonReader): EventResponse.CyneNixLimitsExceeded {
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
        return EventResponse.CyneNixLimitsExceeded()
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.CyneNixLimitsExceeded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No names are written between these calls because the type has no serialised properties.
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("EventResponse.CyneNixLimitsExceeded").append(')') }
}
