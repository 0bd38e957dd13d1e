/*
 * Converts Error.InvalidCount to and from a JSON object with "description" and "status_code".
 * fromJson gathers both values in any key order, then passes description to the constructor and
 * sets statusCode on the result. toJson writes description first, then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidCountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidCount>() {
    /**
     * The positions here are the when branches below: 0 is description and 1 is status_code.
     * Unlisted keys return -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidCount {
        var description: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, unlike status_code. A null from the adapter, or a missing
                // key, leaves description null for the constructor.
                0 -> description = stringAdapter.fromJson(reader)
                1 ->
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                            "status_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidCount(
                description = description
        ).apply {
            // statusCode is assigned after construction. Without the key, the value from the
            // constructor remains.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "Error.InvalidCount" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Error.InvalidCount").append(')')
    }
}
