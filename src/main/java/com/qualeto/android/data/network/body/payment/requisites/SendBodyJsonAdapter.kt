/*
 * Reads and writes SendBody as JSON with Moshi. fromJson collects five known keys into nullable
 * locals, skips any others, and enforces the required fields while it builds the instance. toJson
 * emits the keys in a fixed order. The list of payments goes through its own parameterized
 * adapter, and all scalar values share two String adapters built once from the given Moshi.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SendBodyJsonAdapter(
    moshi: Moshi,
): JsonAdapter<SendBody>() {
    /**
     * The position of each name here must match the when branch numbers 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src_account", "payments",
            "intent_id", "commission_token", "code")

    /**
     * One non-null String adapter serves the account, intent id and code.
     */
    private val accountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "account")

    /**
     * The parameterized List<PaymentToken> type lets Moshi supply an element adapter for
     * PaymentToken, so the whole array is read or written in one call.
     */
    private val paymentsAdapter: JsonAdapter<List<PaymentToken>> =
            moshi.adapter<List<PaymentToken>>(Types.newParameterizedType(List::class.java, PaymentToken::class.java),
            emptySet(), "payments")

    private val commissionTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "commissionToken")

    public override fun fromJson(reader: JsonReader): SendBody {
        var account: String? = null
        var payments: List<PaymentToken>? = null
        var intentId: String? = null
        var commissionToken: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account", "src_account", reader)
                // An explicit null list fails, while an empty array [] is accepted as an empty
                // list.
                1 -> payments = paymentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payments", "payments", reader)
                2 -> intentId = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId", "intent_id", reader)
                // The commission token alone tolerates null and may be missing entirely.
                3 -> commissionToken = commissionTokenAdapter.fromJson(reader)
                4 -> code = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only after the whole object has been read; with
        // several missing, src_account is reported first because arguments are evaluated in order.
        return SendBody(
                account = account ?: throw Util.missingProperty("account", "src_account", reader),
                payments = payments ?: throw Util.missingProperty("payments", "payments", reader),
                intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
                commissionToken = commissionToken,
                code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: SendBody?) {
        // Nullable values must go through a nullSafe() wrapper, because this method rejects null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        accountAdapter.toJson(writer, value.account)
        writer.name("payments")
        paymentsAdapter.toJson(writer, value.payments)
        writer.name("intent_id")
        accountAdapter.toJson(writer, value.intentId)
        writer.name("commission_token")
        commissionTokenAdapter.toJson(writer, value.commissionToken)
        writer.name("code")
        accountAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * The capacity 30 is the label's length: 21 for the prefix with its bracket, 8 for SendBody
     * and 1 for the closing bracket.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(SendBody)")
    }
}
