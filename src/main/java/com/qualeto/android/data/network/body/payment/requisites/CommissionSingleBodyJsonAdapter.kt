/*
 * Converts CommissionSingleBody to and from a JSON object with keys src_account, payment_token and
 * intent_id. One string adapter serves all three fields. fromJson rejects an explicit null for any
 * key immediately and an absent key after the object closes. toJson writes the keys in the same
 * order that fromJson matches them.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommissionSingleBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionSingleBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("src_account",
        "payment_token",
        "intent_id")

    /**
     * The single string adapter covers account, paymentToken and intentId, since all are non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "account")

    override fun fromJson(reader: JsonReader): CommissionSingleBody {
        var account: String? = null
        var paymentToken: String? = null
        var intentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> account = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("account", "src_account", reader)
                // An explicit "payment_token": null throws unexpectedNull here. A missing
                // payment_token is caught after the loop instead.
                1 -> paymentToken = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentToken", "payment_token", reader)
                2 -> intentId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"src_account":"a","intent_id":"i"} throws missingProperty for
        // paymentToken. Account and intentId pass their checks first.
        return CommissionSingleBody(
            account = (account?.let { it } ?: throw Util.missingProperty("account", "src_account", reader)),
            paymentToken = (paymentToken?.let { it } ?: throw Util.missingProperty("paymentToken", "payment_token", reader)),
            intentId = (intentId?.let { it } ?: throw Util.missingProperty("intentId", "intent_id", reader))
        )
    }

    override fun toJson(writer: JsonWriter, value: CommissionSingleBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key names written here must match options, or fromJson would skip them as unknown.
        writer.name("src_account")
        this.stringAdapter.toJson(writer, value.account)
        writer.name("payment_token")
        this.stringAdapter.toJson(writer, value.paymentToken)
        writer.name("intent_id")
        this.stringAdapter.toJson(writer, value.intentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CommissionSingleBody").append(')')
    }
}
