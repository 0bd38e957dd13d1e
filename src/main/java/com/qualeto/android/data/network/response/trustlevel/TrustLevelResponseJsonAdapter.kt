/*
 * Converts TrustLevelResponse to and from a JSON object with the keys result_code and data.
 * fromJson reads the keys in any order and hands the data object to the adapter Moshi supplies for
 * TrustLevelResponseData. It builds the result only after the closing brace. toJson writes
 * result_code, then data. Both fields are required, so a missing or null value raises an error.
 */
package com.qualeto.android.data.network.response.trustlevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TrustLevelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrustLevelResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code","data")

    private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "resultCode")

    private val dataAdapter: JsonAdapter<TrustLevelResponse.TrustLevelResponseData> =
        moshi.adapter(TrustLevelResponse.TrustLevelResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): TrustLevelResponse {
        var resultCode: String? = null
        var data_: TrustLevelResponse.TrustLevelResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws here, naming both the Kotlin property and the
                // JSON key; a key that never appears is caught after the loop by missingProperty
                // instead.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw unexpectedNull("resultCode",
                    "result_code", reader)
                1 -> data_ = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields in the reply do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrustLevelResponse(
            resultCode = resultCode ?: throw missingProperty("resultCode", "result_code", reader),
            data = data_ ?: throw missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrustLevelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TrustLevelResponse").append(')')
    }
}
