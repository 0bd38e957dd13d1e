/*
 * Maps EventResponse.ImexBuyCyneNix.Details to and from a JSON object with two required keys:
 * "amount", parsed as an AmountResponse, and "operation_id", mapped to operationId. Reading
 * rejects a JSON null for either key as soon as it is met. After the object closes, reading
 * rejects any key that never appeared. Writing emits both keys in the order amount, operation_id.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.event.EventResponse.ImexBuyCyneNix.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EventResponse_ImexBuyCyneNix_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
    /**
     * Index 0 is "amount" and 1 is "operation_id"; the when branches below depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("amount", "operation_id")
    val amountAdapter: JsonAdapter<AmountResponse> = moshi.adapter(AmountResponse::class.java, emptySet(), "amount")
    val operationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")
    override fun fromJson(reader: JsonReader): Details {
        reader.beginObject()
        var amount: AmountResponse? = null
        var operationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"amount":{...}} with no operation_id passes this branch and then
                // throws missingProperty("operationId", "operation_id") when the result is built.
                0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)
                // A JSON null here throws unexpectedNull with the Kotlin name first and the JSON
                // key second, so the error message reports both.
                1 -> operationId = operationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operationId", "operation_id", reader)
            }
        }
        reader.endObject()
        // Both fields are checked in property order, so when both are missing the error names
        // amount.
        return Details(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            operationId = operationId ?: throw Util.missingProperty("operationId", "operation_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("operation_id")
        operationIdAdapter.toJson(writer, value_.operationId)
        writer.endObject()
    }

    /**
     * The capacity is only an initial buffer size for the builder; the returned text is the same
     * whatever its value.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("EventResponse.ImexBuyCyneNix.Details").append(')')
            }
}
