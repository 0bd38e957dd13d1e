/*
 * Reads and writes PaymentsResponse as a JSON object with the keys result_code and payments.
 * fromJson walks the object once, matches each key against options by index, and collects the
 * values into locals. It builds the object only after endObject. payments is required, while
 * result_code may be absent or null. toJson always writes both keys in the same order.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PaymentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentsResponse>() {

    /**
     * The order matters: selectName returns 0 for result_code and 1 for payments, and the when
     * branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "payments"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "resultCode"
    )

    private val paymentsAdapter: JsonAdapter<List<OperationResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            OperationResponse::class.java
        ), emptySet(), "payments"
    )

    override fun fromJson(reader: JsonReader): PaymentsResponse {
        var resultCode: String? = null
        var payments: List<OperationResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                }

                1 -> {
                    payments = paymentsAdapter.fromJson(reader)
                    // A payments key that holds JSON null fails here at once. An absent payments
                    // key is caught only after the loop.
                    if (payments == null) {
                        throw Util.unexpectedNull(
                            "payments",
                            "payments", reader
                        )
                    }
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and then its
                    // value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (payments == null) {
            throw Util.missingProperty(
                "payments",
                "payments", reader
            )
        }
        return PaymentsResponse(
            resultCode = resultCode,
            payments = payments
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("payments")
        paymentsAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 20 + 1 + 16 + 1 characters.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter")
        .append("(")
        .append("PaymentsResponse")
        .append(")")
        .toString()
}
