/*
 * Reads and writes CommissionSingleResponse as a JSON object with keys result_code, data and
 * commission, each delegated to the adapter Moshi supplies for the field's type. fromJson gathers
 * the three values into nullable locals while scanning names in any order. It constructs the
 * response only after the object is closed and all three are present. toJson emits the keys in the
 * declared order.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.payment.requisites.CommissionTokenResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.io.IOException

class CommissionSingleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommissionSingleResponse>() {

    /**
     * Positions in this list are the indexes selectName returns, so the branches 0, 1 and 2 in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("result_code", "data", "commission")

    private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")
    private val dataAdapter: JsonAdapter<ValidationResponse.DataResponse> =
        moshi.adapter(ValidationResponse.DataResponse::class.java, emptySet(), "data")
    private val commissionAdapter: JsonAdapter<CommissionTokenResponse> = moshi.adapter(
        CommissionTokenResponse::class.java, emptySet(), "commission")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CommissionSingleResponse {
        reader.beginObject()
        var resultCode: String? = null
        var data: ValidationResponse.DataResponse? = null
        var commission: CommissionTokenResponse? = null

        // A name outside the list gives -1 and is skipped together with its value, so extra server
        // fields are tolerated. A repeated key keeps the last value seen.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> commission = commissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commission", "commission", reader)
            }
        }
        reader.endObject()
        // Each check throws a missing-property error naming both the Kotlin field and the JSON
        // key, for example when result_code is absent from the object.
        if (resultCode == null) {
            throw Util.missingProperty("resultCode", "result_code", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (commission == null) {
            throw Util.missingProperty("commission", "commission", reader)
        }
        return CommissionSingleResponse(resultCode, data, commission)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CommissionSingleResponse?) {
        // A null response is rejected, so callers that must write null need a nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("commission")
        commissionAdapter.toJson(writer, value_.commission)
        writer.endObject()
    }

    override fun toString(): String =
        DbHelpers.buildPrefixed(46, "GeneratedJsonAdapter(CommissionSingleResponse)")
}
