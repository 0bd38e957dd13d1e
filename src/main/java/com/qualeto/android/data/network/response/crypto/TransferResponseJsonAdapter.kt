/*
 * Reads and writes a TransferResponse as a JSON object with the keys result_code and amount,
 * passing each value to an adapter obtained from the Moshi instance. fromJson collects the fields
 * into nullable locals while scanning keys in any order. It checks presence only after the object
 * closes, so a missing field fails at the end and a null field fails at once.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TransferResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransferResponse>() {

    /**
     * Index order here must match the when branches in fromJson: result_code is 0 and amount is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "amount")

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
        moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    private val amountAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): TransferResponse {
        var resultCode: ResultCode? = null
        var amount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index, or -1 for any other key. For {"amount": 12.5,
            // "fee": 1} the fee entry is skipped and amount becomes 12.5, and a key given twice
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw unexpectedNull("resultCode",
                            "result_code", reader)
                    }
                }
                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    if (amount == null) {
                        throw unexpectedNull("amount", "amount",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (resultCode == null) {
            throw missingProperty("resultCode", "result_code", reader)
        }
        if (amount == null) {
            throw missingProperty("amount", "amount", reader)
        }
        return TransferResponse(
                resultCode = resultCode,
                amount = amount
        )
    }

    override fun toJson(writer: JsonWriter, value: TransferResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TransferResponse").append(')')
    }
}
