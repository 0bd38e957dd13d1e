/*
 * Converts Error.AccountIsBlocked to and from JSON with Moshi, using only the status_code key.
 * fromJson scans every key, keeps the last status_code, and applies it to a freshly built
 * AccountIsBlocked. If the key is absent, the constructor's value is kept. toJson writes
 * status_code back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountIsBlockedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountIsBlocked>() {

    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountIsBlocked {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is status_code; -1 marks an unknown key, whose name and value are both
            // consumed so the loop can continue.
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // For example, {"status_code":null} throws instead of keeping the default.
            0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AccountIsBlocked()
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountIsBlocked?) {
        // Writing null is refused here; use nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(44, "GeneratedJsonAdapter(Error.AccountIsBlocked)")
}
