/*
 * Reads and writes PaymentsResponse as a JSON object whose operation lists may arrive under
 * payment_details or payments_details, plus an optional result_code. Every field is optional:
 * fromJson stores whatever the delegate adapters return, skips unknown keys and never throws for a
 * missing key. It leaves the choice between the two lists to PaymentsResponse itself. toJson
 * writes all three names in a fixed order.
 */
package com.qualeto.android.data.network.response.payment.common

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PaymentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("payment_details", "payments_details", "result_code")

    /**
     * One list adapter serves both list keys, since they share the element type
     * List<OperationResponse>.
     */
    private val paymentDetailsAdapter: JsonAdapter<List<OperationResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OperationResponse::class.java),
            emptySet(),
            "paymentDetails"
        )

    private val resultCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): PaymentsResponse {
        reader.beginObject()
        var paymentDetails: List<OperationResponse>? = null
        var paymentsDetails: List<OperationResponse>? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of names in options; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> paymentDetails = paymentDetailsAdapter.fromJson(reader)
                1 -> paymentsDetails = paymentDetailsAdapter.fromJson(reader)
                2 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    // On -1 no name has been consumed, so both the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentsResponse(
            paymentDetails = paymentDetails,
            paymentsDetails = paymentsDetails,
            resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_details")
        // Null lists are passed on as they are; whether they show up in the output is left to the
        // delegate adapter and the writer.
        paymentDetailsAdapter.toJson(writer, value.paymentDetails)
        writer.name("payments_details")
        paymentDetailsAdapter.toJson(writer, value.paymentsDetails)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PaymentsResponse)"
}
