/*
 * Maps the ImexBuyCyneNix notification to and from a JSON object with a single recognised key,
 * "params", whose value uses the same EventsResponse type as the Events notification. Reading
 * tolerates extra keys and a missing params.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.event.EventsResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.ImexBuyCyneNix
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_ImexBuyCyneNixJsonAdapter(moshi: Moshi) : JsonAdapter<ImexBuyCyneNix>() {
    /**
     * Only "params" is listed, so selectName returns 0 for it and -1 for anything else.
     */
    val options = JsonReader.Options.of("params")
    val eventsResponseAdapter = moshi.adapter<EventsResponse>(EventsResponse::class.java, emptySet(),
            "params")

    public override fun toString() = DbHelpers.buildPrefixed(68, "GeneratedJsonAdapter(WssNotificationResponse.ImexBuyCyneNix)")

    public override fun toJson(writer: JsonWriter, value: ImexBuyCyneNix?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        eventsResponseAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ImexBuyCyneNix {
        var params: EventsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped explicitly, because selectName does not consume an
                    // unmatched one.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> params = eventsResponseAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, leaving the reader at whatever follows this
        // object.
        reader.endObject()
        return ImexBuyCyneNix(
                params
        )
    }
}
