/*
 * Reads and writes Error.Denied as a JSON object carrying only "status_code". Parsing walks the
 * members in order, matches their names against the prebuilt options table and skips the rest. It
 * then creates Error.Denied() and sets the code if one arrived; serialising emits the same key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_DeniedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.Denied>() {
    /**
     * selectName returns 0 for "status_code" and -1 for every other name, and that index drives
     * the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.Denied {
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
        val result = Error.Denied().apply {
            // Keeps the constructor default when no status code was read, so {"other": 1} produces
            // an Error.Denied with its own default code.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.Denied?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(34, "GeneratedJsonAdapter(Error.Denied)")
}
