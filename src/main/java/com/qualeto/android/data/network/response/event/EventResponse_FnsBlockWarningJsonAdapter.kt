/*
 * Reads and writes EventResponse.FnsBlockWarning as a bare JSON object. Input keys are consumed
 * and ignored, so {} and {"a":{"b":1}} both yield a new FnsBlockWarning(), and output is always
 * {}.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_FnsBlockWarningJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.FnsBlockWarning>() {
    val options: JsonReader.Options = JsonReader.Options.of()
    override fun fromJson(reader: JsonReader): EventResponse.FnsBlockWarning {
        reader.beginObject()
        while (reader.hasNext()) {
            // The empty options table makes this branch the only one reachable; skipValue also
            // consumes nested arrays or objects whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventResponse.FnsBlockWarning()
    }

    /**
     * Passing null throws NullPointerException; wrapping with nullSafe() is what lets null be
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: EventResponse.FnsBlockWarning?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EventResponse.FnsBlockWarning").append(')') }
}
