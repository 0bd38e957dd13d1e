/*
 * Turns Error.EmailNotConfirmed into {"status_code": n} and back. fromJson requires a JSON object
 * and reads members until hasNext reports none left, keeping only the status code. It builds the
 * error with no arguments before assigning that code. toJson writes the name, then hands the value
 * to JsonUtils.writeValue with the same int adapter.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_EmailNotConfirmedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.EmailNotConfirmed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.EmailNotConfirmed {
        // Null means the key has not been seen yet, and that is the only signal used to choose
        // between the parsed code and the default.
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Error.EmailNotConfirmed().apply {
            // Without a status_code member, e.g. {"note": "x"}, the unknown member is skipped and
            // the error keeps its constructor default.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.EmailNotConfirmed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(45, "GeneratedJsonAdapter(Error.EmailNotConfirmed)")
}
