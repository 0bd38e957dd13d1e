/*
 * Converts Error.WalletAlreadyExists to and from a JSON object whose only recognised key is
 * status_code, and reads and writes that value through a Moshi Int adapter. fromJson accepts keys
 * in any order and skips unknown ones. It then builds the error with its no-argument constructor
 * and overwrites statusCode only if the key was seen. toJson always writes the key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WalletAlreadyExistsJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WalletAlreadyExists>() {
    /**
     * selectName matches incoming keys against this list, giving 0 for status_code and -1 for any
     * other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.WalletAlreadyExists {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here ends parsing with the JsonDataException from
                    // Util.unexpectedNull; if the key appears twice, the later value wins.
                    statusCode = statusCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
            }
        }
        reader.endObject()
        // The local statusCode is still null only when the key never appeared, so the elvis keeps
        // the value the constructor set.
        return Error.WalletAlreadyExists().apply {
            // Keep the default status code when the field is absent
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Error.WalletAlreadyExists?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact output length: 21 characters of prefix, 25 of type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Error.WalletAlreadyExists").append(')')
    }
}
