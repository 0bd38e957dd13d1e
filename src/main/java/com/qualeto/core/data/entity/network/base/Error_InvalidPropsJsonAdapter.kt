/*
 * Converts Error.InvalidProps to and from a JSON object with the keys title, message and
 * status_code. Title and message are passed to the constructor, while statusCode is assigned on
 * the created object after reading. Unknown keys are skipped. Both text fields accept null, but
 * status_code does not.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils
import app.db.DbHelpers

class Error_InvalidPropsJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidProps>() {
    /**
     * fromJson depends on this order: 0 title, 1 message, 2 status_code.
     */
    private val options = JsonReader.Options.of("title", "message", "status_code")

    /**
     * A single String adapter is used for both title and message; "title" is just the field name
     * given to the lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val statusCodeAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): Error.InvalidProps {
        var title: String? = null
        var message: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside options return -1, and their values are skipped, including nested
            // objects.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Neither title nor message is null-checked, so an absent key or a JSON null both
                // reach the constructor as null.
                0 -> title = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                // A JSON null for status_code throws through Util.unexpectedNull, whereas an
                // absent key leaves the local null.
                2 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code",
                    reader
                )
            }
        }
        reader.endObject()
        return Error.InvalidProps(
            title = title,
            message = message
        ).also {
            // The constructed statusCode survives whenever the input lacked status_code.
            it.statusCode = statusCode ?: it.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.InvalidProps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(40, "GeneratedJsonAdapter(Error.InvalidProps)")
}
