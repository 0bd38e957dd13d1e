/*
 * Converts Error.InvalidFormat to and from a JSON object with the keys description and
 * status_code. Reading passes only description to the constructor and assigns statusCode to the
 * new object afterwards, so status_code is set as a mutable property rather than a constructor
 * argument. Keys other than these two are skipped.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils
import app.db.DbHelpers

class Error_InvalidFormatJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidFormat>() {
    /**
     * The positions here are the indices fromJson matches on: 0 is description and 1 is
     * status_code.
     */
    private val options = JsonReader.Options.of("description", "status_code")

    private val descriptionAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * Int::class.javaPrimitiveType is never null for Int, so the !! only turns the nullable result
     * into the primitive int class.
     */
    private val statusCodeAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): Error.InvalidFormat {
        var description: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and then both the name and its
            // whole value are skipped, so extra fields do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = descriptionAdapter.fromJson(reader)
                // A JSON null for status_code throws through Util.unexpectedNull, while a missing
                // key just leaves the local null.
                1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code",
                    reader
                )
            }
        }
        reader.endObject()
        return Error.InvalidFormat(
            description = description
        ).also {
            // If status_code was absent, the property keeps the value the constructor gave it.
            it.statusCode = statusCode ?: it.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.InvalidFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(Error.InvalidFormat)")
}
