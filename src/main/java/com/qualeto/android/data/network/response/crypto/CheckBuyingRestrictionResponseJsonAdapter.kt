/*
 * Reads and writes CheckBuyingRestrictionResponse as a JSON object with keys result_code and
 * payment_options. fromJson matches keys by their index in options, rejects explicit nulls at once
 * and missing keys after the object closes; toJson writes both keys back in that order.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckBuyingRestrictionResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CheckBuyingRestrictionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "result_code",
            "payment_options"
    )

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")
    /**
     * Types.newParameterizedType builds List<PaymentOptionResponse>, so Moshi returns a list
     * adapter that decodes each element with the PaymentOptionResponse adapter.
     */
    private val paymentOptionsAdapter: JsonAdapter<List<PaymentOptionResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOptionResponse::class.java), emptySet(), "paymentOptions")

    override fun fromJson(reader: JsonReader): CheckBuyingRestrictionResponse {
        var resultCode: ResultCode? = null
        var paymentOptions: List<PaymentOptionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is result_code and 1 is payment_options, following options; any other key
            // gives -1 and is skipped whole.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = resultCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                    "resultCode", "result_code",
                                    reader
                            )
                }
                1 -> {
                    // A JSON null for payment_options throws, while an empty array is accepted and
                    // yields an empty list.
                    paymentOptions = paymentOptionsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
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
        // A body missing either key throws missingProperty here, after endObject has consumed the
        // closing brace.
        return CheckBuyingRestrictionResponse(
                resultCode ?: throw Util.missingProperty(
                        "resultCode", "result_code",
                        reader
                ),
                paymentOptions ?: throw Util.missingProperty(
                        "paymentOptions", "payment_options",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckBuyingRestrictionResponse?) {
        // Null values are refused; wrap with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("payment_options")
        paymentOptionsAdapter.toJson(writer, value_.paymentOptions)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 fits the result exactly: 21 prefix characters, 30 for the class name and 1 for the
        // parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("CheckBuyingRestrictionResponse")
                    .append(')')
        }
    }
}
