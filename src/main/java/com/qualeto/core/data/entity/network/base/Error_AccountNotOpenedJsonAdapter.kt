/*
 * Converts Error.AccountNotOpened to and from JSON with Moshi, using only the status_code key.
 * fromJson reads keys until the object ends, skips unknown ones, and then sets statusCode on a
 * default AccountNotOpened if the key was found. toJson writes status_code back after refusing
 * null input.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountNotOpenedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountNotOpened>() {

    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountNotOpened {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is either 0 for status_code or -1 for any other key.
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // An explicit null throws here, so a bad value is caught at the key rather than after
            // the object ends.
            0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AccountNotOpened()
        // For example, {"status_code":7,"x":true} yields statusCode 7, and the x key is ignored.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountNotOpened?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(44, "GeneratedJsonAdapter(Error.AccountNotOpened)")
}
