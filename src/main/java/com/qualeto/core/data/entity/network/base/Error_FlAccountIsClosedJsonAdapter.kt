/*
 * Converts Error.FlAccountIsClosed to a single-key JSON object and back. fromJson expects an
 * object, collects "status_code" if present and discards anything else. It assigns the code to a
 * freshly constructed error. toJson refuses null and writes the key, followed by the value through
 * JsonUtils.writeValue.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_FlAccountIsClosedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.FlAccountIsClosed>() {
    /**
     * Only "status_code" gets index 0; every other member falls through to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.FlAccountIsClosed {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "statusCode", "status_code", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the value after the unmatched name, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Error.FlAccountIsClosed().apply {
            // If the key is absent, the value set by Error.FlAccountIsClosed() is assigned back to
            // itself and stays unchanged.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.FlAccountIsClosed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(45, "GeneratedJsonAdapter(Error.FlAccountIsClosed)")
}
