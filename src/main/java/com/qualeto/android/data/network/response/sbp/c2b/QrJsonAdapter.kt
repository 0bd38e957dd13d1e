/*
 * Reads and writes Qr as JSON with Moshi: fromJson matches each key against a fixed list of eight
 * names and reads its value with one of three shared adapters, for amount, strings and type, then
 * builds Qr from what was found; toJson writes all eight keys back in the same order. The adapters
 * are fetched once at construction.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class QrJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Qr>() {

    /**
     * Positions are the indexes selectName returns, and the when branches in fromJson rely on
     * them: amount is 0, type is 6, redirect_url is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "binding_purpose",
        "currency",
        "id",
        "merchant_name",
        "purpose",
        "type",
        "redirect_url",
    )

    /**
     * The boxed Double class is requested because amount is nullable.
     */
    private val amountAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
            Double::class.javaObjectType,
            emptySet(),
            "amount"
        )

    /**
     * One adapter serves all six string fields; the "bindingPurpose" argument only labels Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "bindingPurpose"
        )

    private val typeAdapter: JsonAdapter<QrType> = moshi.adapter<QrType>(
            QrType::class.java,
            emptySet(),
            "type"
        )

    override fun fromJson(reader: JsonReader): Qr {
        reader.beginObject()

        var amount: Double? = null
        var bindingPurpose: String? = null
        var currency: String? = null
        var id: String? = null
        var merchantName: String? = null
        var purpose: String? = null
        var type: QrType? = null
        var redirectUrl: String? = null

        // Absent keys leave fields null, a repeated key keeps its last value, and unknown keys,
        // returned as -1, are skipped name and value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown. Skip.
                    reader.skipName()
                    reader.skipValue()
                }
                // For {"id":"a1","x":0,"amount":5} selectName yields 3, -1 and 0: id becomes "a1",
                // x is skipped, amount becomes 5.0.
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> bindingPurpose = stringAdapter.fromJson(reader)
                2 -> currency = stringAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> merchantName = stringAdapter.fromJson(reader)
                5 -> purpose = stringAdapter.fromJson(reader)
                6 -> type = typeAdapter.fromJson(reader)
                7 -> redirectUrl = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return Qr(
            amount = amount,
            bindingPurpose = bindingPurpose,
            currency = currency,
            id = id,
            merchantName = merchantName,
            purpose = purpose,
            type = type,
            redirectUrl = redirectUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: Qr?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // A null field still reaches its adapter; if that writes a JSON null while serializeNulls
        // is off, Moshi drops the key.
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)

        writer.name("binding_purpose")
        stringAdapter.toJson(writer, value.bindingPurpose)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("merchant_name")
        stringAdapter.toJson(writer, value.merchantName)

        writer.name("purpose")
        stringAdapter.toJson(writer, value.purpose)

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("redirect_url")
        stringAdapter.toJson(writer, value.redirectUrl)

        writer.endObject()
    }

    override fun toString(): String = buildString(24) { append("GeneratedJsonAdapter(Qr)") }

}
