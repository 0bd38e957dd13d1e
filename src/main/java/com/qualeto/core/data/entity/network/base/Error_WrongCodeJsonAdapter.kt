/*
 * Serialises Error.WrongCode as a JSON object with description and status_code. When reading, the
 * two keys may come in any order and extra keys are skipped. description is passed to the
 * constructor as read, possibly null. statusCode is applied afterwards and only replaces the
 * default when the key was present. When writing, the two keys are emitted in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WrongCodeJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WrongCode>() {
    /**
     * Positions here drive the when below: 0 is description, 1 is status_code, and -1 marks a name
     * outside the list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "status_code")

    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val statusCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.WrongCode {
        var description: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value is needed; skipping only the name would leave
                    // the reader on an unread value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // description has no null guard, so JSON null or a missing key both leave it
                    // null.
                    description = descriptionAdapter.fromJson(reader)
                }
                1 -> {
                    // Only status_code is strict about null: the read fails instead of falling
                    // back to the default.
                    statusCode = statusCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
            }
        }
        reader.endObject()
        // If status_code was absent, the local is null and the elvis reassigns the object's
        // current statusCode, leaving it unchanged.
        return Error.WrongCode(
            description = description,
        ).apply {
            // Keep the default status code when the field is absent
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Error.WrongCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * 37 is the length of the finished text: prefix 21, type name 15, parenthesis 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Error.WrongCode").append(')')
    }
}
