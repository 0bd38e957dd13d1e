/*
 * Converts Error.InvalidFiles to and from a JSON object whose "error" key holds a list of file
 * errors and whose "status_code" key holds an int. fromJson decodes the list through errorsAdapter
 * and requires it before constructing the error with fileErrors. statusCode is assigned
 * afterwards. toJson writes "error" from fileErrors, then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Error_InvalidFilesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.InvalidFiles>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "status_code")

    /**
     * Built as a parameterized type so the adapter lookup sees the element type FileError, not
     * just List.
     */
    private val listType: Type =
            Types.newParameterizedType(List::class.java, Error.InvalidFiles.FileError::class.java)

    private val errorsAdapter: JsonAdapter<List<Error.InvalidFiles.FileError>> =
            moshi.adapter(listType, emptySet(), "errors")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): Error.InvalidFiles {
        var errors: List<Error.InvalidFiles.FileError>? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key is "error" while the property is fileErrors. An explicit null
                // throws unexpectedNull here, while an absent key is caught after the loop by
                // missingProperty.
                0 -> errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "error", reader)
                1 ->
                    statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                            "status_code", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error.InvalidFiles(
                fileErrors = errors ?: throw Util.missingProperty("errors", "error", reader)
        ).apply {
            // A missing status_code keeps the constructor's value, since only fileErrors is a
            // constructor argument.
            this.statusCode = statusCode ?: this.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error.InvalidFiles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorsAdapter.toJson(writer, value_.fileErrors)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "Error.InvalidFiles" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Error.InvalidFiles").append(')')
    }
}
