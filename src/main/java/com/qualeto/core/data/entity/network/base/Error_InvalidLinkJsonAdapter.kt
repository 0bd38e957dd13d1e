/*
 * Reads and writes Error.InvalidLink as a JSON object that carries only status_code. Parsing
 * creates the error with no arguments and then sets its mutable statusCode. Unrecognised keys are
 * ignored.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils
import app.db.DbHelpers

class Error_InvalidLinkJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidLink>() {
    private val options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): Error.InvalidLink {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names get -1 and are skipped together with their value, including any nested
            // objects.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A status_code that is present but null is rejected through Util.unexpectedNull.
                // If the key is absent, the local stays null.
                0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code",
                    reader
                )
            }
        }
        reader.endObject()
        return Error.InvalidLink().also {
            // The elvis keeps the constructor's statusCode when the input had no status_code key.
            it.statusCode = statusCode ?: it.statusCode
        }
    }

    /**
     * A null value is rejected here rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Error.InvalidLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(39, "GeneratedJsonAdapter(Error.InvalidLink)")
}
