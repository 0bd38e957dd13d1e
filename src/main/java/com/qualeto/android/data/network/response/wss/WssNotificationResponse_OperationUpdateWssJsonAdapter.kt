/*
 * Maps the OperationUpdateWss notification to and from a JSON object whose "params" key holds an
 * array of OperationResponse, read and written by a Moshi list adapter. Other keys are skipped on
 * read, and params may end up null.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.OperationUpdateWss
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_OperationUpdateWssJsonAdapter(moshi: Moshi) : JsonAdapter<OperationUpdateWss>() {
    val options = JsonReader.Options.of("params")

    /**
     * The parameterized List type is built with Types because List::class.java alone carries no
     * element type, so Moshi could not otherwise pick the OperationResponse adapter for the items.
     */
    val operationListAdapter = moshi.adapter<List<OperationResponse>>(Types.newParameterizedType(List::class.java,
            OperationResponse::class.java), emptySet(), "params")

    public override fun toString() = DbHelpers.buildPrefixed(64, "GeneratedJsonAdapter(WssNotificationResponse.OperationUpdateWss)")

    public override fun toJson(writer: JsonWriter, value: OperationUpdateWss?) {
        // Null input throws before anything is written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        operationListAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): OperationUpdateWss {
        var params: List<OperationResponse>? = null
                reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated params key replaces the earlier list rather than merging with it.
                0 -> params = operationListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OperationUpdateWss(
                params
        )
    }
}
