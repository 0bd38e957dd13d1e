/*
 * Serialises Error.EmployeeExists as a JSON object holding just its status code under
 * "status_code", and parses such objects back. fromJson ignores any other member and tolerates the
 * key being absent. It constructs the error only after endObject, once the whole object has been
 * consumed.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_EmployeeExistsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.EmployeeExists>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_code")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.EmployeeExists {
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A second "status_code" replaces the first. A null returned by the int
                    // adapter is reported as a missing property.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "statusCode", "status_code", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched name, and skipValue
                    // consumes the whole value after it, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Error.EmployeeExists().apply {
            // With the key missing, the value from Error.EmployeeExists() is kept rather than
            // reset.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.EmployeeExists?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(Error.EmployeeExists)")
}
