/*
 * Moshi adapter for EventsResponse: it reads the "events" array through a list adapter for
 * EventResponse, skips any other key, and writes the list back under the same name.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class EventsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EventsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * Built from a parameterized List<EventResponse> type, so each element is decoded by whatever
     * adapter Moshi holds for EventResponse.
     */
    private val eventsAdapter: JsonAdapter<List<EventResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, EventResponse::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): EventsResponse {
        var result: EventsResponse
        reader.beginObject()
        var events: List<EventResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves events null, which the nullable field of EventsResponse
                // accepts without error.
                0 -> events = eventsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = EventsResponse(
            events = events,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: EventsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventsResponse)"
    }
}
