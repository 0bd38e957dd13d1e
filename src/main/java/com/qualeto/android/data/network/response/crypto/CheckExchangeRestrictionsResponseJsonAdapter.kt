/*
 * Reads and writes CheckExchangeRestrictionsResponse as a JSON object with four required keys.
 * fromJson records each matched key in a nullable local, throwing on an explicit null, then builds
 * the response only once the object closes with all four present; toJson writes them back in
 * options order. The ResultCode, Double and String delegates come from Moshi once, and the String
 * one serves both exchange_rate_description and hint.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CheckExchangeRestrictionsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CheckExchangeRestrictionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "result_code",
            "from_amount",
            "exchange_rate_description",
            "hint"
    )

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")
    /**
     * javaPrimitiveType asks Moshi for its primitive double adapter; the value is boxed into the
     * nullable local below so absence can still be detected.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "fromAmount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "exchangeRateDescription")

    override fun fromJson(reader: JsonReader): CheckExchangeRestrictionsResponse {
        var resultCode: ResultCode? = null
        // fromAmount is a nullable Double only while parsing, so a missing from_amount is told
        // apart from 0.0 instead of defaulting to zero.
        var fromAmount: Double? = null
        var exchangeRateDescription: String? = null
        var hint: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 3 follow the order of options; a key outside it yields -1 and is
            // skipped with its value.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resultCode", "result_code",
                            reader
                    )
                }
                1 -> {
                    // A JSON null here throws unexpectedNull rather than being read as 0.0.
                    fromAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fromAmount", "from_amount",
                            reader
                    )
                }
                2 -> {
                    exchangeRateDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exchangeRateDescription", "exchange_rate_description",
                            reader
                    )
                }
                3 -> {
                    hint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hint", "hint",
                            reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the four keys never seen throws missingProperty; e.g. a body with only
        // result_code and hint fails on from_amount first, since arguments are checked in order.
        return CheckExchangeRestrictionsResponse(
                resultCode ?: throw Util.missingProperty(
                        "resultCode", "result_code",
                        reader
                ),
                fromAmount ?: throw Util.missingProperty(
                        "fromAmount", "from_amount",
                        reader
                ),
                exchangeRateDescription ?: throw Util.missingProperty(
                        "exchangeRateDescription", "exchange_rate_description",
                        reader
                ),
                hint ?: throw Util.missingProperty(
                        "hint", "hint",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckExchangeRestrictionsResponse?) {
        // Null input is refused; wrap with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("from_amount")
        doubleAdapter.toJson(writer, value_.fromAmount)
        writer.name("exchange_rate_description")
        stringAdapter.toJson(writer, value_.exchangeRateDescription)
        writer.name("hint")
        stringAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    override fun toString(): String {
        // 55 matches the result length: 21 prefix characters, 33 for the class name and 1 for the
        // parenthesis.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("CheckExchangeRestrictionsResponse")
                    .append(')')
        }
    }
}
