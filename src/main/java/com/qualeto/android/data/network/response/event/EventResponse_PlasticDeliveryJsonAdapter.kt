/*
 * Reads and writes EventResponse.PlasticDelivery as a JSON object with one key, "last_status",
 * using Moshi's String adapter. Any other keys are skipped, and the value is passed through
 * without a null or presence check.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_PlasticDeliveryJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.PlasticDelivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("last_status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastStatus")

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.PlasticDelivery)"

    override fun fromJson(reader: JsonReader): EventResponse.PlasticDelivery {
        // Stays null when "last_status" is absent, and the constructor then receives that null.
        var lastStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lastStatus = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventResponse.PlasticDelivery(
            lastStatus,
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.PlasticDelivery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key written here must match the one in options, so that fromJson can read the output
        // back.
        writer.name("last_status")
        stringAdapter.toJson(writer, value.lastStatus)
        writer.endObject()
    }
}
