/*
 * Reads and writes Error.BadNspkResponse as a JSON object holding a single status_code number.
 * fromJson matches names by index, skips anything unrecognised, and sets the parsed code on a new
 * instance. toJson writes that key back through the shared int adapter.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_BadNspkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Error.BadNspkResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.BadNspkResponse {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 is status_code. -1 covers every other name.
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is rejected with an error naming the property and the key.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.BadNspkResponse().apply {
            // The code is copied only when present; {} leaves the instance's starting statusCode.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.BadNspkResponse?) {
        // A null value has to be wrapped with nullSafe() to be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.BadNspkResponse)"
}
