/*
 * Converts Error.BadReceiverError to and from JSON with should_worry and status_code. fromJson
 * gathers both while skipping other keys, passes shouldWorry to the constructor, and assigns
 * statusCode afterwards. toJson writes should_worry first, then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import json.JsonUtils

class Error_BadReceiverErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error.BadReceiverError>() {
    /**
     * should_worry is index 0 and status_code is index 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("should_worry", "status_code")

    /**
     * The boxed Boolean type matches the nullable local that receives the parsed value.
     */
    val shouldWorryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldWorry")

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.BadReceiverError {
        var shouldWorry: Boolean? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so a missing or null should_worry is handed to
                    // the constructor as null.
                    shouldWorry = shouldWorryAdapter.fromJson(reader)
                }
                1 -> {
                    // status_code, by contrast, must not be null.
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Error.BadReceiverError(shouldWorry).apply {
            // Applied only when status_code was read; otherwise the constructed value stays.
            statusCode?.let { this.statusCode = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.BadReceiverError?) {
        // A null value throws rather than being emitted as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("should_worry")
        shouldWorryAdapter.toJson(writer, value.shouldWorry)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error.BadReceiverError)"
}
