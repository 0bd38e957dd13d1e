/*
 * Reads and writes an EventResponse.Me2MePullRequest as a JSON object with an optional "details"
 * entry parsed by the nested Details adapter. Unknown keys are skipped. An absent details stays
 * null, and toJson always writes the "details" name.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.Me2MePullRequest.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_Me2MePullRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EventResponse.Me2MePullRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("details")
    /**
     * The Details adapter resolved here handles the five fields of the nested object.
     */
    val detailsAdapter: JsonAdapter<Details> = moshi.adapter(Details::class.java, emptySet(), "details")
    override fun fromJson(reader: JsonReader): EventResponse.Me2MePullRequest {
        reader.beginObject()
        var details: Details? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "details" key replaces the earlier value, so the last occurrence
                // wins.
                0 -> details = detailsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.Me2MePullRequest(
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse.Me2MePullRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    /**
     * The capacity 52 matches the length of
     * "GeneratedJsonAdapter(EventResponse.Me2MePullRequest)": 21 + 30 + 1.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("EventResponse.Me2MePullRequest").append(')') }
}
