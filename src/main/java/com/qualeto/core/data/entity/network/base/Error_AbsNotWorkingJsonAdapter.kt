/*
 * Converts Error.AbsNotWorking to and from JSON with Moshi. fromJson walks the object once, keeps
 * the last status_code it sees, and skips any other key. It then builds a default AbsNotWorking
 * and replaces its statusCode only when the key was present. toJson writes status_code back
 * through JsonUtils.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AbsNotWorkingJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AbsNotWorking>() {

    /**
     * The only key this adapter recognises, so its index in selectName is 0.
     */
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AbsNotWorking {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // A repeated key overwrites the earlier value; for example,
            // {"status_code":1,"status_code":2} yields 2.
            0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AbsNotWorking()
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AbsNotWorking?) {
        // Null input is refused; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(Error.AbsNotWorking)")
}
