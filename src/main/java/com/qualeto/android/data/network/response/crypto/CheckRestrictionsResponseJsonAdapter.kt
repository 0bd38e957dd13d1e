/*
 * Converts JSON objects to and from CheckRestrictionsResponse using Moshi. fromJson reads the
 * object's keys once and matches each against a fixed options table. Each value goes to an adapter
 * that was fetched from the Moshi instance at construction, and keys that are not in the table are
 * skipped. All four properties are required and non-null: an explicit JSON null fails at once, and
 * an absent key fails only after the whole object has been read. toJson writes the same four keys
 * in a fixed order, and one string adapter serves both string fields.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CheckRestrictionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckRestrictionsResponse>() {
    /**
     * The index of each name is what selectName returns, and the when branches in fromJson depend
     * on it. For example, "hint" is 3, so reordering or inserting names here without changing the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
            "exchange_rate_message", "received_amount", "hint")

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
            moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * This adapter is shared by exchangeRateMessage and hint; the "exchangeRateMessage" argument
     * is only the name passed to moshi.adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "exchangeRateMessage")

    private val receivedAmountAdapter: JsonAdapter<AmountResponse> =
            moshi.adapter(AmountResponse::class.java, emptySet(), "receivedAmount")

    /**
     * Each local starts as null so that a key never seen can be told apart from one that was read.
     * If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CheckRestrictionsResponse {
        var resultCode: ResultCode? = null
        var exchangeRateMessage: String? = null
        var receivedAmount: AmountResponse? = null
        var hint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws through Util.unexpectedNull right away, naming both the
                // Kotlin property and the JSON key.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "result_code", reader)
                1 -> exchangeRateMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeRateMessage",
                        "exchange_rate_message", reader)
                2 -> receivedAmount = receivedAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivedAmount",
                        "received_amount", reader)
                3 -> hint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hint", "hint", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value are skipped to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required check, so a missing key is reported only once
        // the whole object has been consumed.
        reader.endObject()
        // Any property never assigned throws through Util.missingProperty; the checks run in
        // constructor-argument order, so the first missing one is the one reported.
        return CheckRestrictionsResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                exchangeRateMessage = exchangeRateMessage ?: throw Util.missingProperty("exchangeRateMessage",
                "exchange_rate_message", reader),
                receivedAmount = receivedAmount ?: throw Util.missingProperty("receivedAmount", "received_amount", reader),
                hint = hint ?: throw Util.missingProperty("hint", "hint", reader)
        )
    }

    /**
     * A null value is rejected here; wrapping the adapter with nullSafe() handles null before this
     * method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: CheckRestrictionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("exchange_rate_message")
        stringAdapter.toJson(writer, value_.exchangeRateMessage)
        writer.name("received_amount")
        receivedAmountAdapter.toJson(writer, value_.receivedAmount)
        writer.name("hint")
        stringAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    /**
     * The capacity of 47 is only a hint to the builder; the text is
     * GeneratedJsonAdapter(CheckRestrictionsResponse).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CheckRestrictionsResponse").append(')')
    }
}
