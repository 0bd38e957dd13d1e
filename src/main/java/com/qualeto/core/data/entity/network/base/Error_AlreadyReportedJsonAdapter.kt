/*
 * Reads and writes Error.AlreadyReported as a JSON object with a single status_code number. Names
 * are matched by index against options, unknown keys are skipped, and the parsed code is copied
 * onto a freshly constructed instance. toJson emits the same key through the same int adapter.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AlreadyReportedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AlreadyReported>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    /**
     * The adapter is resolved once per adapter instance and shared by fromJson and toJson.
     */
    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AlreadyReported {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is status_code. Any other name returns -1 and is consumed with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null for status_code fails parsing with an error naming status_code.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.AlreadyReported().apply {
            // If status_code is absent, the constructed default is left untouched. For example, {}
            // yields an instance with its initial statusCode.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.AlreadyReported?) {
        // Callers that must write null need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.AlreadyReported)"
}
