/*
 * Converts Error.AbsDecline to and from JSON with Moshi, using only the status_code key. fromJson
 * reads that key, skips every other key, and then applies what it found to a default AbsDecline.
 * toJson writes the same key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AbsDeclineJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AbsDecline>() {

    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AbsDecline {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for an unknown key,
            // whose name and value are both skipped.
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // An explicit JSON null throws, because the target field is a primitive Int.
            0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AbsDecline()
        // If status_code never appeared, the constructor's default is kept; for example, {} yields
        // an AbsDecline with its default statusCode.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AbsDecline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(38, "GeneratedJsonAdapter(Error.AbsDecline)")
}
