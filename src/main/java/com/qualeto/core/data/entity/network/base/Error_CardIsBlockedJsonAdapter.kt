/*
 * Converts Error.CardIsBlocked to and from a JSON object with a single status_code number. The
 * reader loop picks out that key by index, skips the rest, and applies the parsed code to a new
 * instance. The writer emits the same key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_CardIsBlockedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.CardIsBlocked>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.CardIsBlocked {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 is status_code. -1 means an unrecognised name, which is consumed with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // A null value aborts parsing.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.CardIsBlocked().apply {
            // With no status_code in the input, statusCode keeps its constructed value.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.CardIsBlocked?) {
        // A null value throws instead of being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.CardIsBlocked)"
}
