/*
 * Maps Error.AlreadyUsed to and from a JSON object whose only known key is status_code. fromJson
 * walks the object once, keeping the last status_code it sees and skipping the rest, then assigns
 * it to a new instance. toJson writes the key and delegates the number to JsonUtils.writeValue.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AlreadyUsedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AlreadyUsed>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AlreadyUsed {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated status_code simply overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A null status_code aborts parsing with a JsonDataException.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.AlreadyUsed().apply {
            // Applied only when the key appeared; otherwise the instance's own starting value
            // remains.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.AlreadyUsed?) {
        // A null value throws rather than producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.AlreadyUsed)"
}
