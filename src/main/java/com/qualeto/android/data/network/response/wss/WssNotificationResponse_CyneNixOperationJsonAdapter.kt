/*
 * Maps the CyneNixOperation notification to and from a JSON object with a single key, "params",
 * which is handed to Moshi's CyneNixOperationData adapter. Unlike the other params-only adapters
 * here, params is required: a null result or an absent key makes fromJson throw.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.wss.WssNotificationResponse.CyneNixOperation
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.CyneNixOperation.CyneNixOperationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import app.db.DbHelpers

class WssNotificationResponse_CyneNixOperationJsonAdapter(moshi: Moshi) : JsonAdapter<CyneNixOperation>() {
    val options = JsonReader.Options.of("params")
    val dataAdapter = moshi.adapter<CyneNixOperationData>(CyneNixOperationData::class.java, emptySet(), "params")

    public override fun toString() = DbHelpers.buildPrefixed(70, "GeneratedJsonAdapter(WssNotificationResponse.CyneNixOperation)")

    public override fun toJson(writer: JsonWriter, value: CyneNixOperation?) {
        // A null value fails before beginObject, so nothing reaches the writer.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        dataAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): CyneNixOperation {
        var params: CyneNixOperationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> params = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so the whole object has already been
        // consumed when it throws.
        return CyneNixOperation(
                params ?: throw Util.missingProperty("params", "params", reader)
        )
    }
}
