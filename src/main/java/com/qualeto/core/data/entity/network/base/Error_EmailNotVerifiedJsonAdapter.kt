/*
 * Maps Error.EmailNotVerified to and from a JSON object with "description" and "status_code".
 * Parsing fills two locals while walking the members. The description goes to the constructor, and
 * the status code is assigned afterwards only if present. Writing always emits both keys,
 * description first.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_EmailNotVerifiedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.EmailNotVerified>() {
    /**
     * Order matters: selectName returns 0 for "description" and 1 for "status_code", matching the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.EmailNotVerified {
        var description: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The description is optional, so a missing key leaves it null without any
                    // error.
                    description = descriptionAdapter.fromJson(reader)
                }

                1 -> {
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
        val result = Error.EmailNotVerified(description = description).apply {
            // Example: {"description": "x"} gives a description of x and the constructor's default
            // code. Adding "status_code": 403 replaces that default with 403.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.EmailNotVerified?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        // The description key is written whether or not the value is null; the description adapter
        // decides how a null is emitted.
        descriptionAdapter.toJson(writer, value.description)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(44, "GeneratedJsonAdapter(Error.EmailNotVerified)")
}
