/*
 * Converts Error.InvalidFiles.FileError, the element type of the list read by
 * Error_InvalidFilesJsonAdapter, to and from a JSON object with "file_id" and "message". Both
 * values are required. fromJson throws on an explicit null while reading and on a missing key when
 * constructing. toJson writes file_id then message.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Error_InvalidFiles_FileErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidFiles.FileError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file_id", "message")

    /**
     * One String adapter serves both file_id and message, since both are read and written as plain
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileId")

    override fun fromJson(reader: JsonReader): Error.InvalidFiles.FileError {
        var fileId: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileId",
                        "file_id", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any null value has already thrown, so only absence is left to check here. For example,
        // {"file_id":"a"} fails with missingProperty for message.
        return Error.InvalidFiles.FileError(
                fileId = fileId ?: throw Util.missingProperty("fileId", "file_id", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidFiles.FileError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_id")
        stringAdapter.toJson(writer, value_.fileId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 50 = 21 for "GeneratedJsonAdapter(" + 28 for "Error.InvalidFiles.FileError" + 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Error.InvalidFiles.FileError").append(')')
    }
}
