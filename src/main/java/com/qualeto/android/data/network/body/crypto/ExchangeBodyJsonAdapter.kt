package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import om.b_2

class ExchangeBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeBody>() {
    /**
     * Indices 0 to 4 in fromJson follow this order: the two amounts, then the two currencies, then
     * intent_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_amount", "to_amount", "from_currency",
            "to_currency", "intent_id")

    /**
     * Boxed Double, so a null or missing amount stays null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "fromAmount")

    /**
     * One String adapter serves from_currency, to_currency and intent_id, even though it is
     * created with the fromCurrency name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fromCurrency")

    override fun fromJson(reader: JsonReader): ExchangeBody {
        var fromAmount: Double? = null
        var toAmount: Double? = null
        var fromCurrency: String? = null
        var toCurrency: String? = null
        var intentId: String? = null

        reader.t0()
        while (reader.hasNext()) {
            when (reader.v(options)) {
                -1 -> {
                    reader.C()
                    reader.G()
                }
                // Amounts are not null-checked; a repeated key still overwrites the earlier value.
                0 -> fromAmount = doubleAdapter.fromJson(reader)
                1 -> toAmount = doubleAdapter.fromJson(reader)
                2 -> {
                    fromCurrency = stringAdapter.fromJson(reader)
                    if (fromCurrency == null) {
                        throw b_2.l("fromCurrency", "from_currency", reader)
                    }
                }
                3 -> {
                    toCurrency = stringAdapter.fromJson(reader)
                    if (toCurrency == null) {
                        throw b_2.l("toCurrency", "to_currency", reader)
                    }
                }
                4 -> {
                    intentId = stringAdapter.fromJson(reader)
                    if (intentId == null) {
                        throw b_2.l("intentId", "intent_id", reader)
                    }
                }
            }
        }
        reader.i1()
        // There is no check for the amounts, so an object with neither amount still builds an
        // ExchangeBody.
        if (fromCurrency == null) {
            throw b_2.f("fromCurrency", "from_currency", reader)
        }
        if (toCurrency == null) {
            throw b_2.f("toCurrency", "to_currency", reader)
        }
        if (intentId == null) {
            throw b_2.f("intentId", "intent_id", reader)
        }
        return ExchangeBody(
                fromAmount = fromAmount,
                toAmount = toAmount,
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
                intentId = intentId
        )
    }

    override fun toJson(writer: n_2, value_: ExchangeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("from_amount")
        doubleAdapter.toJson(writer, value_.fromAmount)
        writer.u("to_amount")
        doubleAdapter.toJson(writer, value_.toAmount)
        writer.u("from_currency")
        stringAdapter.toJson(writer, value_.fromCurrency)
        writer.u("to_currency")
        stringAdapter.toJson(writer, value_.toCurrency)
        writer.u("intent_id")
        stringAdapter.toJson(writer, value_.intentId)
        writer.m()
    }

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "ExchangeBody" + 1 for ")".
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ExchangeBody)") }
}
