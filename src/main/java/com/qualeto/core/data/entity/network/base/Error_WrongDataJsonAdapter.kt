/*
 * Handles JSON for Error.WrongData, whose only mapped field is the integer status_code. fromJson
 * reads that key if present, skips anything else, and applies it to a freshly constructed error.
 * When the key is missing, the constructor's own value is left untouched. toJson refuses null and
 * otherwise writes a one-key object.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WrongDataJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WrongData>() {
    /**
     * With one entry, selectName can only return 0 for status_code or -1 for everything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.WrongData {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws here, so null and absence are treated differently: only
                    // absence uses the default.
                    statusCode = statusCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
            }
        }
        reader.endObject()
        // The result is built before statusCode is known to be set, which is why the field is
        // assigned inside apply instead of passed in.
        return Error.WrongData().apply {
            // Keep the default status code when the field is absent
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Error.WrongData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * Capacity 37 matches the 21-character prefix, the 15-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Error.WrongData").append(')')
    }
}
