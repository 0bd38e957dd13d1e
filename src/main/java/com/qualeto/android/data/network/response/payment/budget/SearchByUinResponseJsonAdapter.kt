/*
 * Converts SearchByUinResponse to and from a JSON object with the keys "result_code" and "data".
 * fromJson collects both values in nullable locals and builds the response after the closing
 * brace, while toJson writes both keys in that same order. "data" is mandatory, but result_code
 * may be null or absent.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchByUinResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchByUinResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "data")
    /**
     * Declared with a nullable String type, so a JSON null or a missing result_code simply yields
     * a null resultCode.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val taxesAdapter: JsonAdapter<PaymentResponse.Taxes> = moshi.adapter(
        PaymentResponse.Taxes::class.java, emptySet(), "payment",
    )

    override fun fromJson(reader: JsonReader): SearchByUinResponse {
        var resultCode: String? = null
        var payment: PaymentResponse.Taxes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader)
                // An explicit "data": null fails here at once, while an object with no "data" key
                // fails later, in the constructor call, through missingProperty.
                1 -> payment = taxesAdapter.fromJson(reader)
                    ?: throw unexpectedNull("payment", "data", reader)

                -1 -> {
                    // Unrecognized keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchByUinResponse(
            resultCode = resultCode,
            payment = payment ?: throw missingProperty("payment", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchByUinResponse?) {
        // Null instances are refused instead of being written; nullSafe is needed to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("data")
        taxesAdapter.toJson(writer, value.payment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchByUinResponse)"
}
