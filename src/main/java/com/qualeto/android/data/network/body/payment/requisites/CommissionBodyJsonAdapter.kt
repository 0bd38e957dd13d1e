/*
 * Converts CommissionBody to and from a JSON object with keys src_account, payments and intent_id.
 * fromJson reads each key into a nullable local and skips unknown keys. After the object closes,
 * it throws for the first required value still missing, checking account, then payments, then
 * intentId. toJson writes all three keys in the same order.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommissionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionBody>() {
    /**
     * selectName returns the index in this list, and the when branches below rely on it: 0
     * src_account, 1 payments, 2 intent_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src_account",
        "payments",
        "intent_id")

    /**
     * Shared by account and intentId, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "account")

    /**
     * The list element type is built with Types.newParameterizedType, so Moshi resolves an adapter
     * for List<PaymentToken>, not a raw List.
     */
    private val listOfPaymentTokenAdapter:
            JsonAdapter<List<PaymentToken>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentToken::class.java),
            emptySet(), "payments")

    override fun fromJson(reader: JsonReader): CommissionBody {
        var account: String? = null
        var payments: List<PaymentToken>? = null
        var intentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Error helpers receive the Kotlin property name first and the JSON key second,
                // e.g. "account" and "src_account".
                0 -> account = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("account", "src_account", reader)
                1 -> payments = this.listOfPaymentTokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payments", "payments", reader)
                2 -> intentId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both account and payments are missing, only the account error is thrown, because the
        // checks run in argument order.
        return CommissionBody(
            account = (account?.let { it } ?: throw Util.missingProperty("account", "src_account", reader)),
            payments = (payments?.let { it } ?: throw Util.missingProperty("payments", "payments", reader)),
            intentId = (intentId?.let { it } ?: throw Util.missingProperty("intentId", "intent_id", reader))
        )
    }

    override fun toJson(writer: JsonWriter, value: CommissionBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        this.stringAdapter.toJson(writer, value.account)
        writer.name("payments")
        this.listOfPaymentTokenAdapter.toJson(writer, value.payments)
        writer.name("intent_id")
        this.stringAdapter.toJson(writer, value.intentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CommissionBody").append(')')
    }
}
