/*
 * Maps Error.Failure to and from a JSON object with "content_type", "content" and "status_code".
 * The content member is read through Moshi's adapter for Error, so a failure can carry another
 * Error value inside it. content_type goes through the ContentType adapter. Both are passed to the
 * constructor, while the status code is assigned afterwards only when present. Writing emits all
 * three keys in that order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.payment.other.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

public class Error_FailureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error.Failure>() {
    /**
     * selectName returns 0, 1 and 2 for these names in this order, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_type", "content", "status_code")

    private val contentTypeAdapter: JsonAdapter<ContentType?> = moshi.adapter(ContentType::class.java,
        emptySet(), "contentType")

    private val contentAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(), "content")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "statusCode")

    public override fun fromJson(reader: JsonReader): Error.Failure {
        var contentType: ContentType? = null
        var content: Error? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentType = contentTypeAdapter.fromJson(reader)
                }

                1 -> {
                    // Neither content nor content_type is required; a missing key leaves the value
                    // null.
                    content = contentAdapter.fromJson(reader)
                }

                2 -> {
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
        val result = Error.Failure(
            contentType = contentType,
            content = content,
        ).apply {
            // For {"content_type": ..., "status_code": 500} the result has null content and code
            // 500. Without status_code it keeps the Error.Failure default.
            this.statusCode = statusCode ?: this.statusCode
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, value: Error.Failure?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_type")
        contentTypeAdapter.toJson(writer, value.contentType)
        writer.name("content")
        // The nested Error is written with the same Moshi-provided Error adapter that reads it.
        contentAdapter.toJson(writer, value.content)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(35, "GeneratedJsonAdapter(Error.Failure)")
}
