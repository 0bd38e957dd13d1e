/*
 * Reads and writes CurrencyRestrictionsBody as a JSON object with five optional string keys.
 * fromJson matches each key by its index in options, stores the value in a local variable and
 * builds the body after the closing brace. toJson emits the keys in that same order. No key is
 * required, so any object, including an empty one, yields a body whose missing fields are null.
 */
package com.qualeto.android.data.network.body.service.currency_exchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * JsonAdapter for type-safe Moshi serialization
 */
class CurrencyRestrictionsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrencyRestrictionsBody>() {
    /**
     * Each name's position is the index selectName returns, so reordering this list requires
     * reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount",
            "currency",
            "destination_account_number",
            "rate",
            "source_account_number",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "amount",
        )

    /**
     * If a key appears twice, the later value wins because each branch simply overwrites its local
     * variable.
     */
    override fun fromJson(reader: JsonReader): CurrencyRestrictionsBody {
        var amount: String? = null
        var currency: String? = null
        var destinationAccountNumber: String? = null
        var rate: String? = null
        var sourceAccountNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra keys in the input
                    // are ignored instead of failing the read.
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
            }
        }
        reader.endObject()

        return CurrencyRestrictionsBody(
            amount = amount,
            currency = currency,
            destinationAccountNumber = destinationAccountNumber,
            rate = rate,
            sourceAccountNumber = sourceAccountNumber,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrencyRestrictionsBody?,
    ) {
        // Writing a null body throws; a nullable body must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order.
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
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CurrencyRestrictionsBody)"
}
