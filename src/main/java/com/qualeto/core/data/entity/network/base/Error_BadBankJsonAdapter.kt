/*
 * Converts Error.BadBank to and from JSON with two keys, description and status_code. fromJson
 * collects both into locals, skipping any other key, then passes description to the constructor
 * and assigns statusCode afterwards. toJson writes description first, then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_BadBankJsonAdapter(moshi: Moshi) : JsonAdapter<Error.BadBank>() {
    /**
     * The order fixes the branch indices: description is 0 and status_code is 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

    val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.BadBank {
        var description: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check, so a missing or JSON-null description reaches the
                    // constructor as null.
                    description = descriptionAdapter.fromJson(reader)
                }
                1 -> {
                    // Unlike description, a null status_code is an error.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.BadBank(description).apply {
            // statusCode is overwritten only if the key was read, so {"description":"x"} keeps the
            // instance's initial code.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.BadBank?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.BadBank)"
}
