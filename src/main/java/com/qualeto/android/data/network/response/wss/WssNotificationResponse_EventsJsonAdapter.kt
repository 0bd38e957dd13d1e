/*
 * Maps the Events notification to and from a JSON object whose one recognised key, "params",
 * carries an EventsResponse handled by Moshi's adapter for that type. Unknown keys are skipped on
 * read.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.event.EventsResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.Events
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_EventsJsonAdapter(moshi: Moshi) : JsonAdapter<Events>() {
    val options = JsonReader.Options.of("params")
    val eventsResponseAdapter = moshi.adapter<EventsResponse>(EventsResponse::class.java, emptySet(),
            "params")

    public override fun toString() = DbHelpers.buildPrefixed(52, "GeneratedJsonAdapter(WssNotificationResponse.Events)")

    public override fun toJson(writer: JsonWriter, value: Events?) {
        // A null Events is rejected before beginObject, so the writer receives nothing.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        eventsResponseAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Events {
        var params: EventsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 leaves the name unconsumed, hence skipName before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                // params is left nullable: an absent key or a null result reaches the constructor
                // as null, and a repeated key keeps the last value.
                0 -> params = eventsResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Events(
                params
        )
    }
}
