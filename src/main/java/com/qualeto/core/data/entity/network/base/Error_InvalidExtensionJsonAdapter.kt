/*
 * Converts Error.InvalidExtension to and from a JSON object with one known key, "status_code".
 * fromJson reads that value, skips everything else, and then builds the error and assigns
 * statusCode. toJson writes the key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidExtensionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidExtension>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidExtension {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                            "status_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before the value so the loop resumes on the next key.
                    // For a repeated status_code, the last value wins.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidExtension().apply {
            // When status_code is missing, the constructor's value is kept. A JSON null already
            // threw above.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidExtension?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "Error.InvalidExtension" + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Error.InvalidExtension").append(')')
    }
}
