/*
 * Moshi adapter for PaymentToken, which RequestOtpBody.payments holds as its elements.
 * payment_token is required: fromJson throws when it is null or absent, and toJson always writes
 * it.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PaymentTokenJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payment_token")

    private val paymentTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "paymentToken")

    /**
     * 34 = 21 prefix characters + 12 for PaymentToken + 1 parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PaymentToken").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentToken {
        var paymentToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull. For duplicate keys, the
                // last non-null value wins.
                0 -> paymentToken = paymentTokenAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentToken", "payment_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentToken(
                paymentToken = paymentToken ?: throw Util.missingProperty(
                        "paymentToken", "payment_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentToken?) {
        // Null input throws; wrap with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_token")
        paymentTokenAdapter.toJson(writer, value_.paymentToken)
        writer.endObject()
    }
}
