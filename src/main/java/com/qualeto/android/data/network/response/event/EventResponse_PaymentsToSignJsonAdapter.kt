/*
 * Converts EventResponse.PaymentsToSign to and from a JSON object whose "details" key holds an
 * array of DetailResponse items. Moshi supplies the list adapter for the parameterized type, and
 * each item goes through whatever adapter Moshi has for DetailResponse.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.signature.DetailResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class EventResponse_PaymentsToSignJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.PaymentsToSign>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details")

    /**
     * Types.newParameterizedType builds List<DetailResponse> at runtime, because a Kotlin class
     * literal cannot carry the element type.
     */
    private val detailsAdapter: JsonAdapter<List<DetailResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DetailResponse::class.java),
            emptySet(),
            "details"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.PaymentsToSign)"

    override fun fromJson(reader: JsonReader): EventResponse.PaymentsToSign {
        var details: List<DetailResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check follows, so an absent key, or a null from the list adapter, is
                // passed to the constructor as it is.
                0 -> details = detailsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.PaymentsToSign(
            details,
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.PaymentsToSign?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
