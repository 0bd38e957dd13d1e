/*
 * Converts Error.Expired between its Kotlin form and a JSON object with one key, "status_code".
 * The parser loops over members, dispatches on selectName's index, and creates the error only
 * after the object closes. The writer emits the key and delegates the number to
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

public class Error_ExpiredJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.Expired>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.Expired {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Duplicate keys overwrite each other in order. A null from the int adapter
                    // raises a missing-property error that cites statusCode and status_code.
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
        val result = Error.Expired().apply {
            // A null local means the key never appeared, so the default from Error.Expired()
            // survives.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    /**
     * Null input throws NullPointerException before anything is written.
     */
    public override fun toJson(writer: JsonWriter, value: Error.Expired?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(35, "GeneratedJsonAdapter(Error.Expired)")
}
