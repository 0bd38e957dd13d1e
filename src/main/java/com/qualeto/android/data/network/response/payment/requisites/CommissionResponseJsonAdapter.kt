/*
 * Reads and writes CommissionResponse with Moshi. Both result_code and commission are required. A
 * JSON null for either throws as soon as it is read, and a missing key throws once the object has
 * been fully consumed. Unknown keys are skipped, and toJson writes result_code and then
 * commission.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommissionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "commission"
    )

    private val resultCodeAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "resultCode")

    /**
     * The adapter is typed nullable so that its result can pass through the unexpectedNull check
     * below.
     */
    private val commissionAdapter: JsonAdapter<CommissionTokenResponse?> = moshi
        .adapter(CommissionTokenResponse::class.java, emptySet(), "commission")

    override fun fromJson(reader: JsonReader): CommissionResponse {

        var resultCode: String? = null
        var commission: CommissionTokenResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"result_code":null} throws here. {"result_code":"0"} on its own gets
                // through the loop but fails at missingProperty for commission.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> commission = commissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commission", "commission", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The checks run in argument order, so when both keys are missing the error names
        // resultCode.
        return CommissionResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            commission = commission ?: throw Util.missingProperty("commission", "commission", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommissionResponse?) {

        // Null input is refused; a nullSafe wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)

        writer.name("commission")
        commissionAdapter.toJson(writer, value_.commission)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CommissionResponse" + ")"
    }
}
