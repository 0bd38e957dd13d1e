/*
 * Reads and writes PaymentResponse as a JSON object with the keys payment_details and result_code,
 * each handled by a delegate adapter taken from Moshi at construction. fromJson walks the object
 * key by key, keeps the last value seen for each known key and skips any other key, then builds
 * the response only if payment details were found. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.payment.common

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResponse>() {
    /**
     * Index order matters: selectName returns 0 for payment_details and 1 for result_code, and the
     * when branches in fromJson rely on that.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("payment_details", "result_code")

    private val paymentDetailsAdapter: JsonAdapter<OperationResponse> =
        moshi.adapter(OperationResponse::class.java, emptySet(), "paymentDetails")

    private val resultCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): PaymentResponse {
        reader.beginObject()
        var paymentDetails: OperationResponse? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here as soon as it is read, whereas an absent key is
                // only caught after the loop.
                0 -> paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentDetails", "payment_details", reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    // On -1 selectName has consumed no name, so the name and then its value must
                    // both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"result_code":"OK"} ends the loop with paymentDetails still null and
        // throws a missing-property error, while result_code itself may be absent.
        return paymentDetails?.let {
            PaymentResponse(
                paymentDetails = it,
                resultCode = resultCode
            )
        } ?: throw Util.missingProperty("paymentDetails", "payment_details", reader)
    }

    override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_details")
        paymentDetailsAdapter.toJson(writer, value.paymentDetails)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PaymentResponse)"
}
