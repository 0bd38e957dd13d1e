/*
 * Maps CyneNixOperationData to and from a JSON object with the keys "operation" and
 * "created_operation", each handled by its own Moshi adapter for the crypto package's response
 * types. operation is mandatory and created_operation is optional, so fromJson enforces only the
 * first. toJson writes both keys in that order.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.crypto.CryptoOperationResponse.CreatedOperationResponse
import com.qualeto.android.data.network.response.crypto.CryptoOperationResponse.OperationResponse
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.CyneNixOperation.CyneNixOperationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import app.db.DbHelpers

class WssNotificationResponse_CyneNixOperation_CyneNixOperationDataJsonAdapter(moshi: Moshi) : JsonAdapter<CyneNixOperationData>() {
    /**
     * selectName gives 0 for operation and 1 for created_operation, and the when branches below
     * depend on this order.
     */
    val options = JsonReader.Options.of("operation", "created_operation")
    val operationAdapter = moshi.adapter<OperationResponse>(OperationResponse::class.java, emptySet(),
            "operation")
    val createdOperationAdapter = moshi.adapter<CreatedOperationResponse>(CreatedOperationResponse::class.java, emptySet(), "createdOperation")

    public override fun toString() = DbHelpers.buildPrefixed(99, "GeneratedJsonAdapter(WssNotificationResponse.CyneNixOperation.CyneNixOperationData)")

    public override fun toJson(writer: JsonWriter, value: CyneNixOperationData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operation")
        operationAdapter.toJson(writer, value.operation)
        writer.name("created_operation")
        // createdOperation may be null, and that null is passed to the nested adapter as it is.
        createdOperationAdapter.toJson(writer, value.createdOperation)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): CyneNixOperationData {
        var operation: OperationResponse? = null
        var createdOperation: CreatedOperationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys produce -1 without their name being consumed, so both skipName
                    // and skipValue are needed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> operation = operationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operation",
                            "operation", reader)
                // There is no null check here: a null result or a missing key leaves
                // createdOperation null, and a repeated key keeps the last value.
                1 -> createdOperation = createdOperationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only operation is checked after endObject; an object holding just
        // {"created_operation":{...}} makes missingProperty throw for operation.
        return CyneNixOperationData(
                operation = operation ?: throw Util.missingProperty("operation", "operation", reader),
                createdOperation = createdOperation
        )
    }
}
