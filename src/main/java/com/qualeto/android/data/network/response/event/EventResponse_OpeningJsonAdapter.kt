/*
 * Converts EventResponse.Opening to and from a JSON object with two required keys: "details",
 * delegated to Moshi's adapter for OpeningDetailsResponse, and "hidden", read as a primitive
 * boolean. fromJson gathers both in any order and throws if either is null or missing; toJson
 * writes them back as details, then hidden.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_OpeningJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.Opening>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details", "hidden")

    private val detailsAdapter: JsonAdapter<OpeningDetailsResponse> =
        moshi.adapter(OpeningDetailsResponse::class.java, emptySet(), "details")

    /**
     * javaPrimitiveType is non-null for Boolean, so the !! cannot throw here.
     */
    private val hiddenAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hidden")

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.Opening)"

    override fun fromJson(reader: JsonReader): EventResponse.Opening {
        var details: OpeningDetailsResponse? = null
        // hidden starts as null, not false, so a missing key can be told apart from a false value
        // at construction.
        var hidden: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    details = detailsAdapter.fromJson(reader)
                    if (details == null) {
                        throw Util.unexpectedNull("details", "details", reader)
                    }
                }
                1 -> {
                    hidden = hiddenAdapter.fromJson(reader)
                    // Both fields reject an explicit JSON null at once, and the error names both
                    // the property and the JSON key.
                    if (hidden == null) {
                        throw Util.unexpectedNull("hidden", "hidden", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"details": {...}} without "hidden" arrives here with hidden null, and
        // missingProperty throws rather than defaulting to false.
        return EventResponse.Opening(
            details = details ?: throw Util.missingProperty("details", "details", reader),
            hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.Opening?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.name("hidden")
        hiddenAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }
}
