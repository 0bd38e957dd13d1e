/*
 * Converts an EventResponse.IxviLin to and from a JSON object whose only recognized key is
 * "details", handing the nested value to the adapter Moshi supplies for IxviLinDetailsResponse.
 * fromJson collects the field in a loop and builds the object only after the closing brace; toJson
 * writes the same single key back.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_IxviLinJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.IxviLin>() {
    /**
     * "details" is at index 0 here, so selectName returns 0 for that key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("details")

    /**
     * Moshi supplies the adapter for IxviLinDetailsResponse, so its own field rules
     * apply inside details.
     */
    private val detailsAdapter: JsonAdapter<EventResponse.IxviLin.IxviLinDetailsResponse> =
        moshi.adapter(
            EventResponse.IxviLin.IxviLinDetailsResponse::class.java,
            emptySet(),
            "details"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.IxviLin)"

    override fun fromJson(reader: JsonReader): EventResponse.IxviLin {
        var details: EventResponse.IxviLin.IxviLinDetailsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated "details" key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName has not consumed the name, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    details = detailsAdapter.fromJson(reader)
                    // A key that is present but null fails here with unexpectedNull; an absent key
                    // is caught at construction by missingProperty instead.
                    if (details == null) {
                        throw Util.unexpectedNull("details", "details", reader)
                    }
                }
            }
        }
        reader.endObject()
        return EventResponse.IxviLin(
            details = details ?: throw Util.missingProperty("details", "details", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.IxviLin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
