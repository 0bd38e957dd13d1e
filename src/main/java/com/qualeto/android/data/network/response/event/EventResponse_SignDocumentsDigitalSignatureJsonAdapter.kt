/*
 * Converts EventResponse.SignDocumentsDigitalSignature to and from a JSON object whose single
 * required key, "details", is delegated to Moshi's adapter for the nested Details type. fromJson
 * builds the result only after the whole object has been read, and toJson writes the one key back.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_SignDocumentsDigitalSignatureJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.SignDocumentsDigitalSignature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details")

    private val detailsAdapter: JsonAdapter<EventResponse.SignDocumentsDigitalSignature.Details> =
        moshi.adapter(
            EventResponse.SignDocumentsDigitalSignature.Details::class.java,
            emptySet(),
            "details",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.SignDocumentsDigitalSignature)"

    override fun fromJson(reader: JsonReader): EventResponse.SignDocumentsDigitalSignature {
        var details: EventResponse.SignDocumentsDigitalSignature.Details? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, while a missing key fails later at
                    // construction; both raise Moshi data errors that name "details".
                    details = detailsAdapter.fromJson(reader)
                    if (details == null) {
                        throw Util.unexpectedNull("details", "details", reader)
                    }
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for whichever
        // caller is reading around it.
        reader.endObject()
        return EventResponse.SignDocumentsDigitalSignature(
            details = details ?: throw Util.missingProperty(
                "details",
                "details",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.SignDocumentsDigitalSignature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
