/*
 * Serialises Error.DisabledBank to a one-field JSON object and parses it back. The read loop
 * collects "status_code", throws away unknown members with skipName and skipValue, and closes the
 * object. Only then does it construct the error, so the code is applied after construction rather
 * than passed as a constructor argument.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_DisabledBankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.DisabledBank>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.DisabledBank {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For duplicate keys the last occurrence wins. A null result from the
                    // primitive int adapter ends parsing with a missing-property error.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "statusCode", "status_code", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Error.DisabledBank().apply {
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    /**
     * A null value is rejected with NullPointerException; callers that may pass null need the
     * nullSafe() wrapper.
     */
    public override fun toJson(writer: JsonWriter, value: Error.DisabledBank?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(40, "GeneratedJsonAdapter(Error.DisabledBank)")
}
