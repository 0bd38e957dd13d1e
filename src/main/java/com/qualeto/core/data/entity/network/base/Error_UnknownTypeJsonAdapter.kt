/*
 * Reads and writes Error.UnknownType as a JSON object with "title", "message" and "status_code".
 * Both text fields go through the same nullable String adapter. fromJson requires title and
 * message to be non-null before it calls the constructor, then sets statusCode afterward only if
 * it was read. toJson writes all three keys in that order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Error_UnknownTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.UnknownType>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("title", "message", "status_code")

    /**
     * Shared by title and message because both are plain strings; it accepts JSON null, so the
     * null checks happen in fromJson.
     */
    val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "title"
    )

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "statusCode"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.UnknownType? {
        var title: String? = null
        var message: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                1 -> message = titleAdapter.fromJson(reader)
                2 -> statusCode = statusCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
            }
        }
        reader.endObject()
        // A JSON null for title or message arrives here the same as an absent key, so either case
        // throws missingProperty; title is checked first, so with both missing the error names
        // title.
        return Error.UnknownType(title ?: throw Util.missingProperty("title", "title", reader), message ?: throw Util.missingProperty("message", "message", reader)).apply {
            // statusCode keeps the constructor's value when the key is absent.
            statusCode?.let { this.statusCode = it }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.UnknownType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        titleAdapter.toJson(writer, value.message)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 characters: the 21-character prefix, 17 for the name, 1 for ')'.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("Error.UnknownType")
                .append(')')
        }
    }
}
