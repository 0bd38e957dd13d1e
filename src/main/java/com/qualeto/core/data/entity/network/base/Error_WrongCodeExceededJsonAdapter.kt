/*
 * Maps Error.WrongCodeExceeded to and from JSON with two keys, description and status_code.
 * fromJson gathers both into nullable locals while skipping unknown names. It passes description
 * to the constructor, then replaces statusCode only when the input supplied one. description is
 * optional and may end up null, whereas status_code may be absent but not null. toJson writes
 * description first and status_code second, whatever order the input used.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WrongCodeExceededJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WrongCodeExceeded>() {
    /**
     * selectName yields 0 for description, 1 for status_code and -1 otherwise, so these indices
     * must stay in step with the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "status_code")

    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val statusCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.WrongCodeExceeded {
        var description: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike status_code there is no null check here, so whatever the adapter
                    // returns, null included, goes to the constructor.
                    description = descriptionAdapter.fromJson(reader)
                }
                1 -> {
                    // A status_code of JSON null throws; a later duplicate key overwrites an
                    // earlier value.
                    statusCode = statusCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
            }
        }
        reader.endObject()
        // Example: input {"description":"x"} yields description "x" with the constructor's own
        // statusCode, because the local stayed null.
        return Error.WrongCodeExceeded(
            description = description,
        ).apply {
            // Keep the default status code when the field is absent
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Error.WrongCodeExceeded?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when description is null, so the output shape does not
        // depend on the value.
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * 45 = 21 prefix characters + 23 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Error.WrongCodeExceeded").append(')')
    }
}
