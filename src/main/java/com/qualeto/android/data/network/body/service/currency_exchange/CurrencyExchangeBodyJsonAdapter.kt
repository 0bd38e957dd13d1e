/*
 * Converts CurrencyExchangeBody to and from JSON for Moshi, which pairs it with the annotated
 * class by the TypeJsonAdapter name. fromJson walks the object once, matching each key by its
 * index in options and filling a local variable, then builds the body after the closing brace.
 * toJson writes the six keys back in the same fixed order. intent_id is read through its own
 * adapter so that a null or absent value can be rejected.
 */
package com.qualeto.android.data.network.body.service.currency_exchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CurrencyExchangeBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrencyExchangeBody>() {
    /**
     * The position of each name is the index selectName returns, so amount is 0 through intent_id
     * at 5, and the when branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "currency",
            "destination_account_number",
            "rate",
            "source_account_number",
            "intent_id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "amount",
        )

    private val intentIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "intentId",
        )

    /**
     * A repeated key overwrites its earlier value. An empty object leaves the optional fields null
     * but fails because intent_id is missing.
     */
    override fun fromJson(reader: JsonReader): CurrencyExchangeBody {
        var amount: String? = null
        var currency: String? = null
        var destinationAccountNumber: String? = null
        var rate: String? = null
        var sourceAccountNumber: String? = null
        var intentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a key not in options; both the name and its value
                    // are skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    amount =
                        stringAdapter.fromJson(reader)
                1 ->
                    currency =
                        stringAdapter.fromJson(reader)
                2 ->
                    destinationAccountNumber =
                        stringAdapter.fromJson(reader)
                3 ->
                    rate =
                        stringAdapter.fromJson(reader)
                4 ->
                    sourceAccountNumber =
                        stringAdapter.fromJson(reader)
                // An explicit JSON null for intent_id fails here with unexpectedNull, while an
                // absent key fails only after the loop through missingProperty.
                5 ->
                    intentId =
                        intentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
            }
        }
        reader.endObject()

        return CurrencyExchangeBody(
            amount = amount,
            currency = currency,
            destinationAccountNumber = destinationAccountNumber,
            rate = rate,
            sourceAccountNumber = sourceAccountNumber,
            intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrencyExchangeBody?,
    ) {
        // A null body cannot be written directly; callers needing nullable output wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(
            writer,
            value.amount,
        )
        writer.name("currency")
        stringAdapter.toJson(
            writer,
            value.currency,
        )
        writer.name("destination_account_number")
        stringAdapter.toJson(
            writer,
            value.destinationAccountNumber,
        )
        writer.name("rate")
        stringAdapter.toJson(
            writer,
            value.rate,
        )
        writer.name("source_account_number")
        stringAdapter.toJson(
            writer,
            value.sourceAccountNumber,
        )
        writer.name("intent_id")
        intentIdAdapter.toJson(
            writer,
            value.intentId,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrencyExchangeBody)"
}
