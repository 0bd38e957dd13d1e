/*
 * Reads and writes ReplenishResponse as a JSON object with two required keys, result_code and
 * payment_details, each handled by a delegate adapter taken from Moshi. fromJson walks the keys,
 * rejects a JSON null for either known key as soon as it is read, and skips unknown keys. After
 * the object is closed it checks that both keys were present. toJson writes result_code first,
 * then payment_details.
 */
package com.qualeto.android.data.network.response.payment.ens

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReplenishResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReplenishResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("result_code", "payment_details")

    private val resultCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val paymentDetailsAdapter: JsonAdapter<OperationResponse> =
        moshi.adapter(OperationResponse::class.java, emptySet(), "paymentDetails")

    override fun fromJson(reader: JsonReader): ReplenishResponse {
        reader.beginObject()
        // Both start as null so that a key the object never mentions can be detected after the
        // loop.
        var resultCode: String? = null
        var paymentDetails: OperationResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> paymentDetails = paymentDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentDetails", "payment_details", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // result_code is checked first, so an empty object {} reports result_code as missing even
        // though payment_details is absent too.
        return when {
            resultCode == null -> throw Util.missingProperty("resultCode", "result_code", reader)
            paymentDetails == null -> throw Util.missingProperty("paymentDetails", "payment_details", reader)
            else -> ReplenishResponse(
                resultCode = resultCode,
                paymentDetails = paymentDetails
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReplenishResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("payment_details")
        paymentDetailsAdapter.toJson(writer, value.paymentDetails)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ReplenishResponse)"
}
