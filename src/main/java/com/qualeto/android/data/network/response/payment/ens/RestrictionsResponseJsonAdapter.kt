/*
 * Reads and writes RestrictionsResponse as a JSON object with two required keys, result_code and
 * commission. fromJson matches each key against options and sends its value to the delegate
 * adapter for that field. It skips any other key together with its value. Once the object is
 * closed, it refuses to build the response unless both keys were found. toJson writes the two keys
 * in the same order.
 */
package com.qualeto.android.data.network.response.payment.ens

import com.qualeto.android.data.network.response.payment.requisites.CommissionTokenResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class RestrictionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestrictionsResponse>() {
    /**
     * selectName returns the index in this list, so 0 means result_code and 1 means commission in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result_code", "commission")

    private val resultCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val commissionAdapter: JsonAdapter<CommissionTokenResponse> =
        moshi.adapter(CommissionTokenResponse::class.java, emptySet(), "commission")

    override fun fromJson(reader: JsonReader): RestrictionsResponse {
        reader.beginObject()
        var resultCode: String? = null
        var commission: CommissionTokenResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected as soon as it is read; if a key repeats, the later value
                // replaces the earlier one.
                0 -> resultCode = resultCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> commission = commissionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("commission", "commission", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in order, so an object holding only commission fails on result_code, and one
        // holding only result_code fails on commission.
        return when {
            resultCode == null -> throw Util.missingProperty("resultCode", "result_code", reader)
            commission == null -> throw Util.missingProperty("commission", "commission", reader)
            else -> RestrictionsResponse(
                resultCode = resultCode,
                commission = commission
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RestrictionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("commission")
        commissionAdapter.toJson(writer, value.commission)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RestrictionsResponse)"
}
