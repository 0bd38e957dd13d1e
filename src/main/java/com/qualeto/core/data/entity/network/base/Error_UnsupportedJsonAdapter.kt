/*
 * Reads and writes Error.Unsupported as a JSON object with "title", "message" and "status_code".
 * fromJson passes title and message to the constructor even when they are null or missing, so none
 * of the three keys is required. statusCode is set afterward only when present. toJson writes the
 * keys in the same order, with title and message going through one shared String adapter.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Error_UnsupportedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.Unsupported>() {
    /**
     * The index in this list is the branch number in fromJson's when: 0 title, 1 message, 2
     * status_code.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("title", "message", "status_code")

    val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "title"
    )

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "statusCode"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.Unsupported? {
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

                // A repeated key overwrites the earlier value, so the last one wins.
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
        // A missing title or message stays null here, and no error is raised for it.
        return Error.Unsupported(title, message).apply {
            statusCode?.let {
                this.statusCode = it
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.Unsupported?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // A null title or message reaches the writer as JSON null; whether the name is kept then
        // depends on the writer's serializeNulls setting.
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        titleAdapter.toJson(writer, value.message)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 21 + 17 + 1, the exact length of the result.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("Error.Unsupported")
                .append(')')
        }
    }
}
