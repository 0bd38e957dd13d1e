/*
 * Converts Error.AccountOpening to and from JSON with Moshi, using the account_number and
 * status_code keys. account_number is required: a null value throws while the object is read, and
 * an absent key throws once it has been closed. statusCode is optional and overwrites the
 * constructor's default only when present. toJson writes both keys in the same order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountOpeningJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountOpening>() {

    /**
     * The order here defines the selectName indices: 0 for account_number and 1 for status_code.
     */
    val options: JsonReader.Options = JsonReader.Options.of("account_number", "status_code")

    val accountNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "accountNumber")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountOpening {
        var accountNumber: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // An explicit null throws unexpectedNull, naming both the property and its JSON key.
            0 -> accountNumber = accountNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountNumber", "account_number", reader)
            1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        // Runs after endObject, so an absent account_number is reported as missingProperty; for
        // example, {"status_code":5} throws instead of building a result.
        val result = Error.AccountOpening(accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                "account_number", reader))
        // For example, {"account_number":"a"} yields accountNumber "a" with the constructor's
        // default statusCode.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountOpening?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        accountNumberAdapter.toJson(writer, value_.accountNumber)
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(Error.AccountOpening)")
}
