/*
 * Reads and writes CommissionSingleResponse as a JSON object with result_code, data and commission
 * keys, handing each value to an adapter obtained from the Moshi instance. fromJson fills one
 * local per key, in any order, and builds the response only after the object closes. toJson writes
 * the three keys in a fixed order. All three fields are required, and none may be JSON null.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommissionSingleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionSingleResponse>() {
    /**
     * The position of each name here is the branch number matched in fromJson, so reordering these
     * names would send values to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "data", "commission")

    private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "resultCode")

    private val dataAdapter: JsonAdapter<ValidationResponse.DataResponse> =
            moshi.adapter(ValidationResponse.DataResponse::class.java, emptySet(), "data")

    private val commissionAdapter: JsonAdapter<CommissionTokenResponse> =
            moshi.adapter(CommissionTokenResponse::class.java, emptySet(), "commission")

    override fun fromJson(reader: JsonReader): CommissionSingleResponse {
        var resultCode: String? = null
        var data_: ValidationResponse.DataResponse? = null
        var commission: CommissionTokenResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails at once here, while an absent key fails
                // only after the whole object has been read.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> data_ = dataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                2 -> commission = commissionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("commission", "commission", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, because each branch simply overwrites
        // its local.
        return CommissionSingleResponse(
                resultCode = resultCode ?: throw
                Util.missingProperty("resultCode", "result_code", reader),
                data = data_ ?: throw
                Util.missingProperty("data_", "data", reader),
                commission = commission ?: throw
                Util.missingProperty("commission", "commission", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CommissionSingleResponse?) {
        // Null is rejected rather than written as JSON null; callers that need nullable output
        // wrap the adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("commission")
        commissionAdapter.toJson(writer, value_.commission)
        writer.endObject()
    }

    /**
     * 46 is only the builder's starting capacity and does not limit the text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("CommissionSingleResponse")
        append(')')
    }
}
