/*
 * Converts Error.InvalidDstAccount to and from a JSON object with the single known key
 * "status_code". fromJson decodes that key with statusCodeAdapter and skips unknown keys. It then
 * constructs the error and assigns statusCode. toJson writes only status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidDstAccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidDstAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidDstAccount {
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
                    // Consuming the name before the value keeps the reader positioned on the next
                    // key. If status_code occurs twice, the last one is kept.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidDstAccount().apply {
            // An absent key keeps the constructor's statusCode. An explicit null cannot reach here
            // because it threw while reading.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidDstAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "Error.InvalidDstAccount" + 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Error.InvalidDstAccount").append(')')
    }
}
