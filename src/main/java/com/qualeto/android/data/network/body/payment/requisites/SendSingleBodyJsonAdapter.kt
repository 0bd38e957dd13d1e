/*
 * Converts SendSingleBody to and from JSON with Moshi. fromJson reads keys in any order into
 * nullable locals, ignores unknown ones, and validates the required fields only when it constructs
 * the instance. toJson always writes the five keys in the same order. Every value passes through
 * one of two String adapters, which are created once from the Moshi passed to the constructor.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SendSingleBodyJsonAdapter(
    moshi: Moshi,
): JsonAdapter<SendSingleBody>() {
    /**
     * selectName returns a position in this list, so keep it in step with branches 0 to 4 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src_account", "payment_token",
            "intent_id", "commission_token", "code")

    /**
     * This single non-null String adapter handles all four required string fields.
     */
    private val accountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "account")

    private val commissionTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "commissionToken")

    public override fun fromJson(reader: JsonReader): SendSingleBody {
        var account: String? = null
        var paymentToken: String? = null
        var intentId: String? = null
        var commissionToken: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for any required key throws immediately; a duplicated key keeps its last
                // value.
                0 -> account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account", "src_account", reader)
                1 -> paymentToken = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentToken", "payment_token", reader)
                2 -> intentId = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                // Only the commission token may be null, and it stays null when absent.
                3 -> commissionToken = commissionTokenAdapter.fromJson(reader)
                4 -> code = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only once the object has ended; an empty object fails on
        // src_account because it is checked first.
        return SendSingleBody(
                account = account ?: throw Util.missingProperty("account", "src_account", reader),
                paymentToken = paymentToken ?: throw Util.missingProperty("paymentToken", "payment_token", reader),
                intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
                commissionToken = commissionToken,
                code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: SendSingleBody?) {
        // Writing a null needs a nullSafe() wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        accountAdapter.toJson(writer, value.account)
        writer.name("payment_token")
        accountAdapter.toJson(writer, value.paymentToken)
        writer.name("intent_id")
        accountAdapter.toJson(writer, value.intentId)
        writer.name("commission_token")
        commissionTokenAdapter.toJson(writer, value.commissionToken)
        writer.name("code")
        accountAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * The capacity 36 is the label's length: 21 for the prefix with its bracket, 14 for
     * SendSingleBody and 1 for the closing bracket.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(SendSingleBody)")
    }
}
