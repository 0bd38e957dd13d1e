/*
 * Reads and writes GetOperationResponse as a JSON object with the keys result_code and operation,
 * handing each value to a Moshi adapter obtained once in init. fromJson matches each key to an
 * index in options and stores the parsed value. It builds the response only after the whole object
 * is consumed, so key order does not matter. A key given an explicit null fails at once, while a
 * key that never appears fails after endObject; both throw JsonDataException through Moshi's Util
 * helpers. toJson writes the two keys in a fixed order and rejects a null value.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GetOperationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOperationResponse?>() {
    /**
     * The when branches in fromJson depend on this index order: 0 is result_code and 1 is
     * operation.
     */
    val options: JsonReader.Options

    
    val resultCodeAdapter: JsonAdapter<ResultCode>
    
    
    val operationAdapter: JsonAdapter<CryptoOperationResponse.OperationResponse>
    
    override fun fromJson(reader: JsonReader): GetOperationResponse {
        var resultCode: ResultCode? = null
        var operation: CryptoOperationResponse.OperationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not in options, and such keys are skipped so extra
            // server fields do not break parsing. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull(
                            "resultCode",
                            "result_code",
                            reader
                        )
                    }
                }
                1 -> {
                    operation = operationAdapter.fromJson(reader)
                    if (operation == null) {
                        throw Util.unexpectedNull(
                            "operation",
                            "operation",
                            reader
                        )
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
        // Keys that never appeared are still null here; for example, an object holding only
        // operation fails on resultCode.
        if (resultCode == null) {
            throw Util.missingProperty(
                "resultCode",
                "result_code", reader
            )
        }
        if (operation == null) {
            throw Util.missingProperty(
                "operation",
                "operation", reader
            )
        }
        return GetOperationResponse(
            resultCode = resultCode,
            operation = operation
        )
    }

    override fun toJson(writer: JsonWriter, value: GetOperationResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("operation")
        operationAdapter.toJson(writer, value.operation)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(GetOperationResponse)")
    }

    init {
        options = JsonReader.Options.of("result_code", "operation")
        resultCodeAdapter =
            moshi.adapter(
                ResultCode::class.java,
                emptySet(),
                "resultCode"
            )
        operationAdapter =
            moshi.adapter(
                CryptoOperationResponse.OperationResponse::class.java,
                emptySet(),
                "operation"
            )
    }
}
