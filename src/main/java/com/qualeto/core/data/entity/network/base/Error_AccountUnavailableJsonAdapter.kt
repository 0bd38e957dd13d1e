/*
 * Converts Error.AccountUnavailable to and from JSON with Moshi, using the account_number and
 * status_code keys. fromJson collects both keys and skips the rest. It requires account_number
 * when building the object and applies status_code afterwards only if it was present. toJson
 * writes the two keys back in the same order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountUnavailableJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountUnavailable>() {

    /**
     * Index 0 is account_number and index 1 is status_code; any other key yields -1 and is
     * skipped.
     */
    val options: JsonReader.Options = JsonReader.Options.of("account_number", "status_code")

    val accountNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "accountNumber")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountUnavailable {
        var accountNumber: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // A JSON null for account_number fails at once, before the object is finished.
            0 -> accountNumber = accountNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountNumber", "account_number", reader)
            1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        // An absent account_number throws missingProperty; for example, {} fails here, while
        // {"account_number":"b"} succeeds with the default statusCode.
        val result = Error.AccountUnavailable(accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                "account_number", reader))
        // A repeated status_code keeps its last value; for example, 1 then 3 yields 3.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountUnavailable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        accountNumberAdapter.toJson(writer, value_.accountNumber)
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(46, "GeneratedJsonAdapter(Error.AccountUnavailable)")
}
