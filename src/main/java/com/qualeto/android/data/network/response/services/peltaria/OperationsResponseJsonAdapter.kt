/*
 * Reads and writes OperationsResponse as a JSON object with the keys more_exists, operations and
 * result_code. fromJson walks the object once, matches each name against options and hands the
 * value to the adapter held for that field. toJson writes the same three names in that order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Moshi's adapter for OperationsResponse
 */

class OperationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OperationsResponse>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("more_exists",
        "operations",
        "result_code")

    private val moreExistsAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "moreExists")

    private val operationsAdapter: JsonAdapter<List<Operation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Operation::class.java),
            emptySet(), "operations")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): OperationsResponse {
        var moreExists: Boolean? = null
        var operations: List<Operation>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // more_exists is required: an explicit JSON null throws here, while a missing key
                // is caught after the loop.
                0 -> moreExists = moreExistsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("moreExists", "more_exists", reader)
                1 -> operations = operationsAdapter.fromJson(reader)
                2 -> resultCode = resultCodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // operations and result_code may be absent and then stay null; a repeated key keeps its
        // last value.
        return OperationsResponse(
            moreExists ?: throw Util.missingProperty("moreExists", "more_exists", reader),
            operations,
            resultCode
        )
    }

    override fun toJson(writer: JsonWriter?, value_: OperationsResponse?) {
        // Null values are refused here; a nullable wrapper from nullSafe() has to handle them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("more_exists")
        moreExistsAdapter.toJson(writer, value_.moreExists)
        writer.name("operations")
        operationsAdapter.toJson(writer, value_.operations)
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OperationsResponse" + ")"
    }
}
