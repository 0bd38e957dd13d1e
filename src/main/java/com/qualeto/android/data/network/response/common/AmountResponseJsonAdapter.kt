/*
 * Maps AmountResponse to and from a JSON object with the keys currency and value. Both fields are
 * optional, so fromJson does not throw for a missing or null key and simply passes nulls to the
 * constructor. Nested currency objects go through the adapter Moshi supplies for CurrencyResponse.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AmountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

    private val currencyAdapter: JsonAdapter<CurrencyResponse?> = moshi
        .adapter(
            CurrencyResponse::class.java, emptySet(),
            "currency"
        )

    /**
     * javaObjectType asks for the boxed Double adapter, which accepts JSON null and yields a null
     * value.
     */
    private val valueAdapter: JsonAdapter<Double?> = moshi
        .adapter(
            Double::class.javaObjectType, emptySet(),
            "value"
        )

    override fun fromJson(reader: JsonReader): AmountResponse {
        reader.beginObject()
        var currency: CurrencyResponse? = null
        var value: Double? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = currencyAdapter.fromJson(reader)
                1 -> value = valueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty JSON object gives an AmountResponse with both fields null.
        return AmountResponse(currency, value)
    }

    override fun toJson(writer: JsonWriter, value: AmountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return DbHelpers.buildPrefixed(36, "GeneratedJsonAdapter(AmountResponse)")
    }
}
