/*
 * Reads and writes Error.ValidationError as a JSON object with six keys: a nested "data" object,
 * an "errors" list of items, "title", "message", "failed_field" and "status_code". Each value is
 * passed to an adapter fetched from Moshi once, in the constructor, so nested types are handled by
 * whatever adapters Moshi supplies for them. fromJson collects the values and passes the first
 * five to the constructor whether present or not, then sets statusCode if it was read. toJson
 * writes the same six keys back in order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.io.IOException

class Error_ValidationErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.ValidationError>() {
    /**
     * A name's position in this list fixes its branch number in fromJson, so reordering the names
     * means reordering the when branches too.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("data", "errors", "title", "message", "failed_field", "status_code")

    val dataAdapter: JsonAdapter<Error.ValidationError.ValidationDataResponse?> =
        moshi.adapter(
            Error.ValidationError.ValidationDataResponse::class.java,
            emptySet(), "data"
        )

    /**
     * Built with Types.newParameterizedType so Moshi looks up an adapter for List<Item>, not for a
     * raw List.
     */
    val errorsAdapter: JsonAdapter<List<Error.ValidationError.Item>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                Error.ValidationError.Item::class.java
            ),
            emptySet(),
            "errors"
        )

    /**
     * Also used for "message", since both are nullable strings.
     */
    val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * The field name passed here is "failed", the property name, while the JSON key is
     * "failed_field".
     */
    val failedFieldAdapter: JsonAdapter<Error.ValidationError.Item.FailedField?> =
        moshi.adapter(
            Error.ValidationError.Item.FailedField::class.java,
            emptySet(), "failed"
        )

    val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "statusCode"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.ValidationError? {
        var data: Error.ValidationError.ValidationDataResponse? = null
        var errors: List<Error.ValidationError.Item>? = null
        var title: String? = null
        var message: String? = null
        var failedField: Error.ValidationError.Item.FailedField? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // data, errors, title, message and failed_field all accept JSON null; only
                // status_code rejects it.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> errors = errorsAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> message = titleAdapter.fromJson(reader)
                4 -> failedField = failedFieldAdapter.fromJson(reader)
                5 -> statusCode = statusCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
            }
        }
        reader.endObject()
        // Absent keys reach the constructor as null, so each of these five is optional.
        return Error.ValidationError(data, errors, title, message, failedField).apply {
            statusCode?.let {
                this.statusCode = it
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.ValidationError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("errors")
        // The property items is written under the key "errors", the same key fromJson reads it
        // from.
        errorsAdapter.toJson(writer, value.items)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        titleAdapter.toJson(writer, value.message)
        writer.name("failed_field")
        // The property failed goes under "failed_field".
        failedFieldAdapter.toJson(writer, value.failed)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 21 + 21 + 1, the exact length of the result.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
                .append("Error.ValidationError")
                .append(')')
        }
    }
}
