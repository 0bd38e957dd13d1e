/*
 * Reads and writes Error.UnknownStan as a JSON object whose only known key is "status_code"; other
 * keys are skipped. fromJson builds the object with its no-argument constructor and then sets
 * statusCode only when the key was present, while toJson writes that single key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Error_UnknownStanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.UnknownStan>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "statusCode"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.UnknownStan? {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Result 0 is "status_code"; -1 means a name not in options, which selectName leaves
            // unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null status code is rejected with an error that names both the property and
                // the JSON key.
                0 -> statusCode = statusCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
            }
        }
        reader.endObject()
        // With no "status_code" key, the new object's own statusCode stays; if the key appears
        // twice, the last value wins.
        return Error.UnknownStan().apply {
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.UnknownStan?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 21 for the prefix + 17 for the type name + 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("Error.UnknownStan")
                .append(')')
        }
    }
}
