/*
 * Reads and writes a Services wrapper as a JSON object with a single "params" key carrying a
 * ServicesResponse, and hands the nested value to the adapter Moshi supplies for that type.
 * fromJson scans every key, while toJson emits only "params".
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.services.ServicesResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.Services
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.Services").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    /**
     * Looked up once at construction, so each read or write reuses the same delegate.
     */
    private val servicesAdapter: JsonAdapter<ServicesResponse> = moshi.adapter<ServicesResponse>(ServicesResponse::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): Services {
        reader.beginObject()
        var params: ServicesResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> params = servicesAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built even when "params" was never seen, in which case params is null.
        return Services(params)
    }

    override fun toJson(writer: JsonWriter, value: Services?) {
        // A null wrapper is rejected rather than written as JSON null; callers that need null must
        // go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        servicesAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
