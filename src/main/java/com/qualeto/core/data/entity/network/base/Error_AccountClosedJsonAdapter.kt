/*
 * Converts Error.AccountClosed to and from JSON with Moshi, using only the status_code key.
 * fromJson skips every other key and overwrites the statusCode of a default AccountClosed only
 * when the key is present and not null. toJson refuses null input and writes the key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountClosedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountClosed>() {

    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    /**
     * Looked up with the primitive int class; the last argument names the property in Moshi's
     * error messages.
     */
    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountClosed {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // Throws on an explicit null rather than treating it like an absent key.
            0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AccountClosed()
        // An absent key leaves the default from AccountClosed's constructor in place.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountClosed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(Error.AccountClosed)")
}
