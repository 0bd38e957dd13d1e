/*
 * Converts Error.DataIsOutdated to and from a JSON object keyed by "status_code". fromJson scans
 * the object once, keeps the status code and discards every other key. It then builds the error
 * through its no-argument constructor; toJson writes that single key back.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_DataIsOutdatedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.DataIsOutdated>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.DataIsOutdated {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, the later value overwrites the earlier one. A null from
                    // the int adapter aborts the read with a missing-property error naming both
                    // statusCode and status_code.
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
        val result = Error.DataIsOutdated().apply {
            // An absent key leaves the constructor's default in place: {"status_code": 410} yields
            // 410, while {} keeps whatever Error.DataIsOutdated() set.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.DataIsOutdated?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(Error.DataIsOutdated)")
}
