/*
 * Converts Error.InvalidCommissionToken to and from a JSON object whose one recognised key is
 * "status_code". fromJson decodes that key, skips all others, and after endObject builds the error
 * and assigns statusCode. toJson writes the key back out.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidCommissionTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidCommissionToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidCommissionToken {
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
                    // Name then value must both be skipped so the next hasNext and selectName see
                    // a fresh key. A second status_code replaces the first.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidCommissionToken().apply {
            // If status_code never appeared, the constructor's statusCode is kept. A null value
            // already threw unexpectedNull while reading.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidCommissionToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 50 = 21 for "GeneratedJsonAdapter(" + 28 for "Error.InvalidCommissionToken" + 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Error.InvalidCommissionToken").append(')')
    }
}
