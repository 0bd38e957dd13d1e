/*
 * Converts Error.AccountNotFound to and from JSON with Moshi, using only the status_code key.
 * fromJson ignores unknown keys, rejects a null status_code, and builds a default AccountNotFound.
 * It copies statusCode onto that object only when the key was read. toJson writes the key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountNotFoundJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountNotFound>() {

    /**
     * Built once per adapter, so key matching does not rebuild the name list on each call.
     */
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountNotFound {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // A repeated key keeps the last value read.
            0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AccountNotFound()
        // For example, {"other":1} yields an AccountNotFound with the constructor's default
        // statusCode.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountNotFound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(43, "GeneratedJsonAdapter(Error.AccountNotFound)")
}
