/*
 * Maps the OperationWss notification to and from a JSON object whose "params" key holds an array
 * of OperationResponse items from the operation package. Extra keys are skipped on read.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.OperationWss
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_OperationWssJsonAdapter(moshi: Moshi) : JsonAdapter<OperationWss>() {
    val options = JsonReader.Options.of("params")

    /**
     * Types.newParameterizedType keeps the element type that List::class.java loses to erasure,
     * which lets Moshi resolve the adapter for the items.
     */
    val operationListAdapter = moshi.adapter<List<OperationResponse>>(Types.newParameterizedType(List::class.java,
            OperationResponse::class.java), emptySet(), "params")

    public override fun toString() = DbHelpers.buildPrefixed(58, "GeneratedJsonAdapter(WssNotificationResponse.OperationWss)")

    public override fun toJson(writer: JsonWriter, value: OperationWss?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        operationListAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): OperationWss {
        var params: List<OperationResponse>? = null
                reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> params = operationListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // params is passed through unchecked, so an absent key yields an OperationWss with null
        // params.
        return OperationWss(
                params
        )
    }
}
