/*
 * Converts CreatePaymentsFromParsedFileResponse to and from a JSON object with the keys
 * payment_details and result_code. Adapters come from Moshi at construction, and the list adapter
 * is built through a parameterized List<DetailResponse> type. fromJson reads keys in any order and
 * skips unknown ones. It requires payment_details to be present and non-null, and it accepts a
 * missing or null result_code. toJson writes both keys in that fixed order.
 */
package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.data.network.response.event.signature.DetailResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CreatePaymentsFromParsedFileResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreatePaymentsFromParsedFileResponse>() {
    /**
     * The index order here is what selectName returns, and it must stay aligned with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_details",
            "result_code")
    private val paymentsAdapter: JsonAdapter<List<DetailResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DetailResponse::class.java), emptySet(), "paymentsToSign")
    private val resultCodeAdapter: JsonAdapter<ResultCode?> =
            moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CreatePaymentsFromParsedFileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CreatePaymentsFromParsedFileResponse {
        var paymentsToSign: List<DetailResponse>? = null
        var resultCode: ResultCode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the Kotlin property paymentsToSign and the JSON key
                // payment_details, because the two differ.
                0 -> paymentsToSign = paymentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentsToSign", "payment_details", reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object has been consumed; an empty
        // array is accepted.
        return CreatePaymentsFromParsedFileResponse(
                paymentsToSign = paymentsToSign ?: throw Util.missingProperty("paymentsToSign",
                        "payment_details", reader),
                resultCode = resultCode
        )
    }

    /**
     * A null value throws, so the adapter must be wrapped with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: CreatePaymentsFromParsedFileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_details")
        paymentsAdapter.toJson(writer, value_.paymentsToSign)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
