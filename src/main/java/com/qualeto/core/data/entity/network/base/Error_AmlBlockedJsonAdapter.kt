/*
 * Parses and writes Error.AmlBlocked, whose JSON form has one number field, status_code. The loop
 * matches names against options, skips unmatched keys with their values, and copies the parsed
 * code onto a new instance after the object closes. Serialization writes the same single key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AmlBlockedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AmlBlocked>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AmlBlocked {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means status_code. -1 means any other name, which is skipped together with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // A null value here throws, naming statusCode and status_code.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.AmlBlocked().apply {
            // A missing key leaves statusCode as the constructor set it.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.AmlBlocked?) {
        // A null value cannot be serialized without nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.AmlBlocked)"
}
