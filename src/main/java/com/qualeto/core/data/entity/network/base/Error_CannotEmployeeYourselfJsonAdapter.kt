/*
 * Reads and writes Error.CannotEmployeeYourself, whose JSON holds one field, status_code. Names
 * are matched by index, unknown keys are skipped with their values, and the parsed code is
 * assigned to a new instance after the object closes. toJson emits the key through the same int
 * adapter.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_CannotEmployeeYourselfJsonAdapter(moshi: Moshi) : JsonAdapter<Error.CannotEmployeeYourself>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.CannotEmployeeYourself {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // status_code is index 0. Anything else gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the code throws and names both status_code and statusCode.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.CannotEmployeeYourself().apply {
            // The code is assigned only if read; otherwise the constructed value is kept.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.CannotEmployeeYourself?) {
        // Writing null needs the nullSafe() wrapper; a bare null throws here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.CannotEmployeeYourself)"
}
