/*
 * Reads and writes Error.WalletNotFound as a JSON object carrying a single status_code integer.
 * Parsing collects that value into a local and ignores every other key. It then creates the error
 * with no arguments and copies the parsed code over the default only when one was found. Writing
 * emits status_code in every case.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Error_WalletNotFoundJsonAdapter(moshi: Moshi) : JsonAdapter<Error.WalletNotFound>() {
    /**
     * Index 0 of this list is status_code; selectName reports -1 for any name not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.WalletNotFound {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // positioned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null status_code is rejected at once rather than treated as missing, while
                    // a missing key falls back to the default below.
                    statusCode = statusCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
            }
        }
        reader.endObject()
        return Error.WalletNotFound().apply {
            // Keep the default status code when the field is absent
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, `value`: Error.WalletNotFound?) {
        // Passing null is refused; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * 42 characters: a 21-character prefix, the 20-character type name and one parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Error.WalletNotFound").append(')')
    }
}
