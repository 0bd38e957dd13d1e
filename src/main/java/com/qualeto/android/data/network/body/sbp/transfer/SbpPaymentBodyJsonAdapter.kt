/*
 * Reads and writes SbpPaymentBody as a JSON object with seven keys, following the same scheme as
 * the commission adapter and adding commission_token as the seventh key. A shared nullable string
 * adapter covers the five optional text fields, and amount goes through a boxed Double adapter.
 * intent_id has its own adapter, and a null result from it is turned into an error. Unknown keys
 * are skipped, so extra fields do not break decoding.
 */
package com.qualeto.android.data.network.body.sbp.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SbpPaymentBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SbpPaymentBody>() {
    /**
     * A name's position in this list is its branch number in fromJson. commission_token is index
     * 6, and unmatched names come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "bank_id", "currency", "phone_number", "src_account", "intent_id", "commission_token"
    )
    private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bankId")
    /**
     * Kept apart from stringAdapter because intentId is the one property whose absence or null
     * value must fail decoding.
     */
    private val intentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "intentId")

    override fun fromJson(reader: JsonReader): SbpPaymentBody {
        var amount: Double? = null
        var bankId: String? = null
        var currency: String? = null
        var phoneNumber: String? = null
        var srcAccount: String? = null
        var intentId: String? = null
        var commissionToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> bankId = stringAdapter.fromJson(reader)
                2 -> currency = stringAdapter.fromJson(reader)
                3 -> phoneNumber = stringAdapter.fromJson(reader)
                4 -> srcAccount = stringAdapter.fromJson(reader)
                5 -> intentId = intentIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                // commission_token reuses the shared nullable adapter, so a JSON null or a missing
                // key leaves the token null.
                6 -> commissionToken = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // intent_id is checked only after endObject, so the error reports a missing property
        // rather than a bad value.
        return SbpPaymentBody(
            amount = amount,
            bankId = bankId,
            currency = currency,
            phoneNumber = phoneNumber,
            srcAccount = srcAccount,
            intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
            commissionToken = commissionToken
        )
    }

    override fun toJson(writer: JsonWriter, value: SbpPaymentBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        // commission_token is written last, matching its place in options. A null token is written
        // or omitted according to the writer's null setting.
        writer.name("commission_token")
        stringAdapter.toJson(writer, value.commissionToken)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SbpPaymentBody)"
}
