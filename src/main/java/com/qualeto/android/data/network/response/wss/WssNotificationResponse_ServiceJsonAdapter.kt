/*
 * Maps a Service to and from a JSON object holding one "params" key, whose value is read and
 * written by the Moshi adapter for ServiceItem. fromJson walks the object's keys, keeps the nested
 * item and ignores the rest; toJson writes the object back with that single key.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.Service
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.Service").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val serviceAdapter: JsonAdapter<ServiceItem> = moshi.adapter<ServiceItem>(ServiceItem::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): Service {
        reader.beginObject()
        var params: ServiceItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing "params" leaves params null; a repeated one keeps the last value read.
                0 -> params = serviceAdapter.fromJson(reader)

                -1 -> {
                    // Unrecognized names give -1; both the name and its whole value must be
                    // skipped so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Service(params)
    }

    override fun toJson(writer: JsonWriter, value: Service?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        serviceAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
