/*
 * Converts Error.InvalidAccountsPair to and from a JSON object with one known key, "status_code".
 * fromJson decodes that key with statusCodeAdapter and skips every other key. It then creates the
 * error and assigns statusCode afterwards. toJson writes the same key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidAccountsPairJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidAccountsPair>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidAccountsPair {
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
                    // The name is skipped before its value so the reader lands on the next key. If
                    // status_code repeats, the last value read wins.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidAccountsPair().apply {
            // An absent status_code leaves whatever the no-argument constructor set. A JSON null
            // never reaches this point because it throws above.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidAccountsPair?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for "Error.InvalidAccountsPair"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Error.InvalidAccountsPair").append(')')
    }
}
