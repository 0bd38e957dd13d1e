/*
 * Converts between a JSON object and Error.AlreadyProcessing, which carries only a status_code
 * field. fromJson matches each key against options, reads the number through statusCodeAdapter,
 * skips any other key, then builds the object. toJson writes that one field back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AlreadyProcessingJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AlreadyProcessing>() {
    /**
     * selectName returns the index of the matching name in this list, so status_code is branch 0.
     */
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AlreadyProcessing {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name yields -1, and both the name and its whole value are skipped, so
            // extra keys in the payload do not break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws a JsonDataException that names both the Kotlin property
                    // and the JSON key.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.AlreadyProcessing().apply {
            // statusCode is set only when the key was present; otherwise the instance keeps the
            // value it was constructed with.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.AlreadyProcessing?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.AlreadyProcessing)"
}
