package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import om.b_2

public class SendSingleBodyJsonAdapter(
    moshi: Moshi,
): JsonAdapter<SendSingleBody>() {
    /**
     * selectName returns an index into this list, so this order must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src_account", "payment_token",
            "intent_id", "commission_token", "code")

    /**
     * This one String adapter serves every required string field, not only account.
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
                // An explicit null for a required key fails at once; a repeated key overwrites the
                // earlier value.
                0 -> account = accountAdapter.fromJson(reader) ?: throw b_2.l("account", "src_account", reader)
                1 -> paymentToken = accountAdapter.fromJson(reader) ?: throw b_2.l("paymentToken", "payment_token", reader)
                2 -> intentId = accountAdapter.fromJson(reader) ?: throw b_2.l("intentId", "intent_id", reader)
                3 -> commissionToken = commissionTokenAdapter.fromJson(reader)
                4 -> code = accountAdapter.fromJson(reader) ?: throw b_2.l("code", "code", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object is read; an absent
        // commission_token stays null.
        return SendSingleBody(
                account = account ?: throw b_2.f("account", "src_account", reader),
                paymentToken = paymentToken ?: throw b_2.f("paymentToken", "payment_token", reader),
                intentId = intentId ?: throw b_2.f("intentId", "intent_id", reader),
                commissionToken = commissionToken,
                code = code ?: throw b_2.f("code", "code", reader)
        )
    }

    public override fun toJson(writer: n_2, value: SendSingleBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("src_account")
        accountAdapter.toJson(writer, value.account)
        writer.u("payment_token")
        accountAdapter.toJson(writer, value.paymentToken)
        writer.u("intent_id")
        accountAdapter.toJson(writer, value.intentId)
        writer.u("commission_token")
        commissionTokenAdapter.toJson(writer, value.commissionToken)
        writer.u("code")
        accountAdapter.toJson(writer, value.code)
        writer.m()
    }

    /**
     * Capacity 36 is the exact text length: 21 for the prefix and "(", 14 for the class name, 1
     * for ")".
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(SendSingleBody)")
    }
}
