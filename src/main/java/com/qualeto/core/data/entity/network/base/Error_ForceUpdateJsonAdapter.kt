/*
 * Maps Error.ForceUpdate to and from a JSON object holding its status code under "status_code".
 * Parsing walks every member once, keeps the code and skips the rest. It then builds the error
 * with its no-argument constructor and overrides the code only if the key was read. Serialising
 * writes that one key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_ForceUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.ForceUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.ForceUpdate {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Later duplicates overwrite earlier ones. A null value from the int adapter
                    // is reported through Util.missingProperty.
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
        val result = Error.ForceUpdate().apply {
            // Example: {"status_code": 426, "msg": "x"} gives 426, with msg skipped; without the
            // key, the constructor's default stays.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.ForceUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(39, "GeneratedJsonAdapter(Error.ForceUpdate)")
}
