/*
 * Reads and writes ImexBuyCyneNixDetailsResponse for Moshi, and both keys are required. fromJson
 * matches names by index against the options table. It hands the nested amount object to the
 * adapter Moshi supplies for AmountResponse and skips unknown keys. It throws unexpectedNull for a
 * null value or missingProperty for an absent key, and toJson writes amount and then operation_id.
 */
package com.qualeto.android.data.network.response.services.crypto

import app.db.DbHelpers
import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class ImexBuyCyneNixDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImexBuyCyneNixDetailsResponse>() {
    /**
     * Index 0 is amount and index 1 is operation_id, matching the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "operation_id")

    private val amountAdapter: JsonAdapter<AmountResponse> = moshi.adapter(AmountResponse::class.java, emptySet(), "amount")

    private val operationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "operationId")

    override fun fromJson(reader: JsonReader): ImexBuyCyneNixDetailsResponse {
        var amount: AmountResponse? = null
        var operationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails at once, while an absent key is only detected after
                // endObject, below.
                0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> operationId = operationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId", "operation_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, amount is the one reported, because its elvis check runs
        // first.
        return ImexBuyCyneNixDetailsResponse(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                operationId = operationId ?: throw Util.missingProperty("operationId", "operation_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImexBuyCyneNixDetailsResponse?) {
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

    override fun toString(): String {
        return DbHelpers.buildPrefixed(59, "GeneratedJsonAdapter(ImexBuyCyneNixDetailsResponse)")
    }
}
