/*
 * Converts Error.InvalidBindingQr to and from a JSON object whose only known key is "status_code".
 * fromJson reads that key through statusCodeAdapter and skips unknown keys. It then builds the
 * error with no arguments and assigns statusCode. toJson emits the single key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidBindingQrJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidBindingQr>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidBindingQr {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                            "status_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be consumed before the value, or the reader would be out of
                    // step for the next selectName. A repeated status_code simply overwrites the
                    // earlier one.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidBindingQr().apply {
            // Without a status_code key, the property keeps the constructor's value. An explicit
            // null has already thrown unexpectedNull.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidBindingQr?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "Error.InvalidBindingQr" + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Error.InvalidBindingQr").append(')')
    }
}
