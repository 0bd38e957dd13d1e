/*
 * Converts Error.InvalidBank to and from a JSON object with the keys "description" and
 * "status_code". fromJson collects both values while walking the keys. It passes description to
 * the constructor and sets statusCode on the built object. toJson writes both keys in that order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidBankJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidBank>() {
    /**
     * selectName returns 0 for description and 1 for status_code, matching the when branches in
     * fromJson. Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidBank {
        var description: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike status_code, a null here is not rejected: whatever the adapter returns,
                // null included, goes to the constructor. An absent key leaves description null.
                0 -> description = stringAdapter.fromJson(reader)
                1 ->
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                            "status_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidBank(
                description = description
        ).apply {
            // statusCode is not a constructor argument, so it is set afterwards. If the key was
            // absent, the constructor's value stays.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidBank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "Error.InvalidBank" + 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Error.InvalidBank").append(')')
    }
}
