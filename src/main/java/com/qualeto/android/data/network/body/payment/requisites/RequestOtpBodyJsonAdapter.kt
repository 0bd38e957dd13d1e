/*
 * Moshi adapter for RequestOtpBody. fromJson gathers the four keys into local nullable vars, then
 * builds the body after endObject. It fails when src_account, payments or intent_id is null or
 * missing. toJson writes the four keys in declaration order. accountAdapter is shared by
 * src_account and intent_id.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequestOtpBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RequestOtpBody>() {
    /**
     * Indices 0 to 3 follow this order and drive the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src_account", "payments",
            "commission_token", "intent_id")

    private val accountAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "account")

    /**
     * List<PaymentToken> adapter that decodes each element as a PaymentToken object, so a single
     * element lacking payment_token fails the whole read.
     */
    private val paymentsAdapter: JsonAdapter<List<PaymentToken>> =
            moshi.adapter<List<PaymentToken>>(Types.newParameterizedType(List::class.java, PaymentToken::class.java),
                    emptySet(), "payments")

    private val commissionTokenAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "commissionToken")

    /**
     * 36 = 21 prefix characters + 14 for RequestOtpBody + 1 parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RequestOtpBody").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestOtpBody {
        var account: String? = null
        var payments: List<PaymentToken>? = null
        var commissionToken: String? = null
        var intentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = accountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("account", "src_account", reader)
                // An explicit null list throws, while an empty array is accepted and yields an
                // empty list.
                1 -> payments = paymentsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("payments", "payments", reader)
                // commission_token is optional, so a null value and an absent key both leave it
                // null.
                2 -> commissionToken = commissionTokenAdapter.fromJson(reader)
                // intent_id shares accountAdapter and follows the same non-null rule as
                // src_account.
                3 -> intentId = accountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("intentId", "intent_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required value still null here was never present. For example,
        // {"src_account":"a","payments":[]} fails on intent_id.
        return RequestOtpBody(
                account = account ?: throw Util.missingProperty("account",
                        "src_account", reader),
                payments = payments ?: throw Util.missingProperty("payments",
                        "payments", reader),
                commissionToken = commissionToken,
                intentId = intentId ?: throw Util.missingProperty("intentId",
                        "intent_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestOtpBody?) {
        // Null input throws; wrap with nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        accountAdapter.toJson(writer, value_.account)
        writer.name("payments")
        paymentsAdapter.toJson(writer, value_.payments)
        writer.name("commission_token")
        commissionTokenAdapter.toJson(writer, value_.commissionToken)
        writer.name("intent_id")
        accountAdapter.toJson(writer, value_.intentId)
        writer.endObject()
    }
}
