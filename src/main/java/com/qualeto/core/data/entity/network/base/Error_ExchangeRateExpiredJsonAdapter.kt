/*
 * Handles JSON conversion for Error.ExchangeRateExpired, whose only serialised field is
 * "status_code". Reading consumes one object, remembers the status code and skips the remaining
 * members. It then creates the error and assigns the code if it was present. Writing opens an
 * object and emits that key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_ExchangeRateExpiredJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.ExchangeRateExpired>() {
    /**
     * Built once per adapter instance, so each member name in the loop is matched to an index by
     * selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.ExchangeRateExpired {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "statusCode", "status_code", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Error.ExchangeRateExpired().apply {
            // Input {"status_code": 498, "extra": true} gives code 498, with "extra" skipped;
            // input {} keeps the constructor default.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.ExchangeRateExpired?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(47, "GeneratedJsonAdapter(Error.ExchangeRateExpired)")
}
