/*
 * Reads and writes SbpCommissionBody as a JSON object with six snake_case keys. Three adapters are
 * built once per instance: a boxed Double adapter for amount, one nullable string adapter shared
 * by the four optional text fields, and a separate adapter for intent_id. fromJson collects values
 * into nullable locals and enforces intent_id only when it builds the result, so that key may
 * appear anywhere in the object and unknown keys are skipped.
 */
package com.qualeto.android.data.network.body.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SbpCommissionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SbpCommissionBody>() {
    /**
     * Each index in this list is a branch number in fromJson's when, so both must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "bank_id", "currency", "phone_number", "src_account", "intent_id"
    )
    /**
     * javaObjectType requests java.lang.Double rather than the primitive type, so a JSON null can
     * become a null amount.
     */
    private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bankId")
    private val intentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "intentId")

    override fun fromJson(reader: JsonReader): SbpCommissionBody {
        var amount: Double? = null
        var bankId: String? = null
        var currency: String? = null
        var phoneNumber: String? = null
        var srcAccount: String? = null
        var intentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> bankId = stringAdapter.fromJson(reader)
                2 -> currency = stringAdapter.fromJson(reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader)
                4 -> srcAccount = stringAdapter.fromJson(reader)
                // A JSON null for intent_id fails here at once, while a missing key is caught when
                // the body is built below. A later duplicate key still overwrites an earlier
                // value.
                5 -> intentId = intentIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"amount": 10.5, "intent_id": "x"} yields amount 10.5, intentId "x" and the
        // other four fields null. Dropping intent_id makes missingProperty throw here.
        return SbpCommissionBody(
            amount = amount,
            bankId = bankId,
            currency = currency,
            phoneNumber = phoneNumber,
            srcAccount = srcAccount,
            intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SbpCommissionBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options. If the writer does not serialize nulls, a
        // null property is left out together with its name.
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("bank_id")
        stringAdapter.toJson(writer, value.bankId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("src_account")
        stringAdapter.toJson(writer, value.srcAccount)
        writer.name("intent_id")
        intentIdAdapter.toJson(writer, value.intentId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SbpCommissionBody)"
}
