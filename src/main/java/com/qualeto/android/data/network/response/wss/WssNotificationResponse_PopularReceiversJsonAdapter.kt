/*
 * Maps the PopularReceivers notification to and from a JSON object whose "params" key holds an
 * OperationsResponse, handled by Moshi's adapter for that type. Reading skips unknown keys and
 * lets params be absent.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.operation.OperationsResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.PopularReceivers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_PopularReceiversJsonAdapter(moshi: Moshi) : JsonAdapter<PopularReceivers>() {
    /**
     * The single option gives index 0 for "params" and -1 for any other key.
     */
    val options = JsonReader.Options.of("params")
    val operationsResponseAdapter = moshi.adapter<OperationsResponse>(OperationsResponse::class.java, emptySet(),
            "params")

    public override fun toString() = DbHelpers.buildPrefixed(62, "GeneratedJsonAdapter(WssNotificationResponse.PopularReceivers)")

    public override fun toJson(writer: JsonWriter, value: PopularReceivers?) {
        // Null input is rejected before beginObject, so nothing is written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        operationsResponseAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): PopularReceivers {
        var params: OperationsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated params key overwrites the earlier value, and a missing one leaves
                // params null for the constructor.
                0 -> params = operationsResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PopularReceivers(
                params
        )
    }
}
