/*
 * Converts an EventResponse.ImexBuyCyneNix to and from JSON, where "details" is required and is
 * read through the Details adapter. fromJson fails with a JsonDataException when the key holds
 * null or is missing, so a returned object always has details. Extra keys are skipped.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.ImexBuyCyneNix.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_ImexBuyCyneNixJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.ImexBuyCyneNix>() {
    val options: JsonReader.Options = JsonReader.Options.of("details")
    /**
     * Resolved once here; Moshi picks the Details adapter, so a nested object is parsed by that
     * adapter's own rules.
     */
    val detailsAdapter: JsonAdapter<Details> = moshi.adapter(Details::class.java, emptySet(), "details")
    override fun fromJson(reader: JsonReader): EventResponse.ImexBuyCyneNix {
        reader.beginObject()
        var details: Details? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null "details" fails at once with unexpectedNull, which names the
                // property, the JSON key and the reader's path.
                0 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
            }
        }
        reader.endObject()
        // The missing check runs after the loop, so {} is read to its end and then throws
        // missingProperty for details.
        return EventResponse.ImexBuyCyneNix(
            details = details ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.ImexBuyCyneNix?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("EventResponse.ImexBuyCyneNix").append(')') }
}
