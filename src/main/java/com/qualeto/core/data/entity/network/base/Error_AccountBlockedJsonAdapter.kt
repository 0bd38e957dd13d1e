/*
 * Converts Error.AccountBlocked to and from JSON with Moshi, using the description and status_code
 * keys. fromJson collects both keys, skips any other key, and passes description to the
 * constructor. statusCode is set afterwards and only when it appeared. toJson writes both keys in
 * the same order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_AccountBlockedJsonAdapter(moshi: Moshi) : JsonAdapter<Error.AccountBlocked>() {

    /**
     * The order here defines the selectName indices: 0 for description and 1 for status_code.
     */
    val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

    val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "description")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.AccountBlocked {
        var description: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // Unlike status_code, a null or absent description is not rejected; null goes straight
            // to the constructor.
            0 -> description = descriptionAdapter.fromJson(reader)
            // A JSON null here throws unexpectedNull, naming both the property and its JSON key.
            1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code", reader)
            }
        }
        reader.endObject()
        val result = Error.AccountBlocked(description = description)
        // For example, {"description":"x"} yields description "x" with the constructor's default
        // statusCode.
        result.statusCode = statusCode ?: result.statusCode
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error.AccountBlocked?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        // A null description is handed to the String adapter as it stands.
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("status_code")
        JsonUtils.writeValue(value_.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(Error.AccountBlocked)")
}
