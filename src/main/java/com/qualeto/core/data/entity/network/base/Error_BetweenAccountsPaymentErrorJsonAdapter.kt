/*
 * Maps Error.BetweenAccountsPaymentError to and from a JSON object whose only field is
 * status_code. fromJson scans the object once, keeps status_code and skips everything else. It
 * then builds the instance and assigns the code if one was found. toJson writes that same key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_BetweenAccountsPaymentErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error.BetweenAccountsPaymentError>() {
    val options: JsonReader.Options = JsonReader.Options.of("status_code")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.BetweenAccountsPaymentError {
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is status_code. Other names return -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> {
                    // A null status_code ends parsing with a JsonDataException.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.BetweenAccountsPaymentError().apply {
            // A payload without status_code, such as {}, keeps the instance's initial code.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.BetweenAccountsPaymentError?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.BetweenAccountsPaymentError)"
}
