/*
 * Converts Error.InvalidPassword to and from a JSON object with the keys description and
 * status_code. Only description goes into the constructor; statusCode is a property assigned on
 * the created object once reading ends. Unrecognised keys are skipped, and a missing description
 * reaches the constructor as null.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils
import app.db.DbHelpers

class Error_InvalidPasswordJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidPassword>() {
    /**
     * The index order matters to fromJson: 0 selects description and 1 selects status_code.
     */
    private val options = JsonReader.Options.of("description", "status_code")

    private val descriptionAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "description"
    )

    private val statusCodeAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): Error.InvalidPassword {
        var description: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1, and the name and its full value are then discarded.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check is made here, so a JSON null or a missing key both leave
                // description null.
                0 -> description = descriptionAdapter.fromJson(reader)
                // Unlike description, a JSON null for status_code throws through
                // Util.unexpectedNull.
                1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code",
                    reader
                )
            }
        }
        reader.endObject()
        return Error.InvalidPassword(
            description = description
        ).also {
            // If status_code never appeared, the value set by the constructor remains.
            it.statusCode = statusCode ?: it.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.InvalidPassword?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(43, "GeneratedJsonAdapter(Error.InvalidPassword)")
}
