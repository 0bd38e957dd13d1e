/*
 * Converts an EventResponse.Arrears to and from a JSON object whose only recognised key is
 * "details", passing the nested value to the CardIndexDetailsResponse adapter that the constructor
 * obtains from Moshi. Reading walks every key of the object, keeps the "details" value and skips
 * any other key with its value; writing always emits the "details" name followed by the nested
 * value.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.elterel.arrears.CardIndexDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_ArrearsJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.Arrears>() {
    /**
     * selectName returns 0 for "details" and -1 for any key not listed here, which sends it to the
     * skip branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("details")
    val detailsAdapter: JsonAdapter<CardIndexDetailsResponse> = moshi.adapter(CardIndexDetailsResponse::class.java, emptySet(), "details")
    override fun fromJson(reader: JsonReader): EventResponse.Arrears {
        reader.beginObject()
        var details: CardIndexDetailsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key leaves details null, and a repeated key overwrites the earlier
                // value, so the last one wins.
                0 -> details = detailsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.Arrears(
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.Arrears?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EventResponse.Arrears").append(')') }
}
