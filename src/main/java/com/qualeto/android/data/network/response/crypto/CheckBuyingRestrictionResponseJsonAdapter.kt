package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import mm.q_2
import om.b_2

class CheckBuyingRestrictionResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CheckBuyingRestrictionResponse>() {

    /**
     * Positions 0 and 1 here are the branch indexes in fromJson, so this order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "result_code",
            "payment_options"
    )

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")
    /**
     * A JSON null for the list throws below, but an empty array is accepted.
     */
    private val paymentOptionsAdapter: JsonAdapter<List<PaymentOptionResponse>> = moshi.adapter(q_2.d(PaymentOptionResponse::class.java), emptySet(), "paymentOptions")

    override fun fromJson(reader: JsonReader): CheckBuyingRestrictionResponse {
        var resultCode: ResultCode? = null
        var paymentOptions: List<PaymentOptionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value wins. Unknown keys fall to -1 and are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader) ?:
                            throw b_2.l(
                                    "resultCode", "result_code",
                                    reader
                            )
                }
                1 -> {
                    paymentOptions = paymentOptionsAdapter.fromJson(reader) ?:
                            throw b_2.l(
                                    "paymentOptions", "payment_options",
                                    reader
                            )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, naming both the property and the JSON key.
        return CheckBuyingRestrictionResponse(
                resultCode ?: throw b_2.f(
                        "resultCode", "result_code",
                        reader
                ),
                paymentOptions ?: throw b_2.f(
                        "paymentOptions", "payment_options",
                        reader
                )
        )
    }

    /**
     * A null value throws; wrap the adapter in nullSafe() to allow null.
     */
    override fun toJson(writer: n_2, value_: CheckBuyingRestrictionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.u("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.u("payment_options")
        paymentOptionsAdapter.toJson(writer, value_.paymentOptions)
        writer.m()
    }

    override fun toString(): String {
        // 52 is the exact length: 21 for "GeneratedJsonAdapter(", 30 for the class name, and 1 for
        // ')'.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("CheckBuyingRestrictionResponse")
                    .append(')')
        }
    }
}
