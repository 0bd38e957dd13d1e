/*
 * Converts ExchangeBody to and from a JSON object with five snake_case keys. fromJson reads keys
 * in any order, matching each against options by index and skipping unknown ones. The two amounts
 * are stored as given, even null, while the three strings fail on an explicit null at once and on
 * absence after endObject. toJson writes all five keys in the options order. One boxed Double
 * adapter and one String adapter are fetched at construction and shared across fields.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ExchangeBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeBody>() {
    /**
     * selectName returns positions 0 to 4 in this order, and the when branches depend on it, so
     * "to_currency" must stay at 3 to fill toCurrency.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_amount", "to_amount", "from_currency",
            "to_currency", "intent_id")

    /**
     * Boxed Double, shared by both amounts, so that null can be returned and stored.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "fromAmount")

    /**
     * Shared by from_currency, to_currency and intent_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fromCurrency")

    override fun fromJson(reader: JsonReader): ExchangeBody {
        var fromAmount: Double? = null
        var toAmount: Double? = null
        var fromCurrency: String? = null
        var toCurrency: String? = null
        var intentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
                // No null or missing check here, so an object carrying only from_amount with the
                // three strings yields toAmount = null.
                0 -> fromAmount = doubleAdapter.fromJson(reader)
                1 -> toAmount = doubleAdapter.fromJson(reader)
                2 -> {
                    fromCurrency = stringAdapter.fromJson(reader)
                    if (fromCurrency == null) {
                        throw Util.unexpectedNull("fromCurrency", "from_currency", reader)
                    }
                }
                3 -> {
                    toCurrency = stringAdapter.fromJson(reader)
                    if (toCurrency == null) {
                        throw Util.unexpectedNull("toCurrency", "to_currency", reader)
                    }
                }
                4 -> {
                    intentId = stringAdapter.fromJson(reader)
                    if (intentId == null) {
                        throw Util.unexpectedNull("intentId", "intent_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked in field order after the object closes, so an input missing both from_currency
        // and intent_id fails naming fromCurrency.
        if (fromCurrency == null) {
            throw Util.missingProperty("fromCurrency", "from_currency", reader)
        }
        if (toCurrency == null) {
            throw Util.missingProperty("toCurrency", "to_currency", reader)
        }
        if (intentId == null) {
            throw Util.missingProperty("intentId", "intent_id", reader)
        }
        return ExchangeBody(
                fromAmount = fromAmount,
                toAmount = toAmount,
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
                intentId = intentId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeBody?) {
        // Rejects a null value_ before writing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_amount")
        doubleAdapter.toJson(writer, value_.fromAmount)
        writer.name("to_amount")
        doubleAdapter.toJson(writer, value_.toAmount)
        writer.name("from_currency")
        stringAdapter.toJson(writer, value_.fromCurrency)
        writer.name("to_currency")
        stringAdapter.toJson(writer, value_.toCurrency)
        writer.name("intent_id")
        stringAdapter.toJson(writer, value_.intentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ExchangeBody)") }
}
