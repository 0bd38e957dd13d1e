/*
 * Reads and writes Error.ValidationError.Item, the entry type of the "errors" list, as a JSON
 * object with "title", "message" and "failed_field". fromJson requires title and message but
 * leaves failed_field optional, and passes all three to the constructor in one call. toJson writes
 * the three keys in that order and maps the property failed to the key "failed_field".
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class Error_ValidationError_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.ValidationError.Item>() {
    /**
     * Index order: 0 title, 1 message, 2 failed_field, matching the branches in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("title", "message", "failed_field")

    val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * The nested FailedField object is handled by whatever adapter Moshi returns for that type.
     */
    val failedFieldAdapter: JsonAdapter<Error.ValidationError.Item.FailedField?> =
        moshi.adapter(
            Error.ValidationError.Item.FailedField::class.java,
            emptySet(), "failed"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.ValidationError.Item? {
        var title: String? = null
        var message: String? = null
        var failedField: Error.ValidationError.Item.FailedField? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                1 -> message = titleAdapter.fromJson(reader)
                // No status_code branch exists here, so such a key is skipped like any unknown
                // one.
                2 -> failedField = failedFieldAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A JSON null and an absent key both throw missingProperty for title or message; e.g.
        // {"title":"x"} fails naming message, while a missing failed_field simply passes null.
        return Error.ValidationError.Item(title ?: throw Util.missingProperty("title", "title", reader), message ?: throw Util.missingProperty("message", "message", reader), failedField)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Error.ValidationError.Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        titleAdapter.toJson(writer, value.message)
        writer.name("failed_field")
        failedFieldAdapter.toJson(writer, value.failed)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 + 26 + 1, the exact length of the result.
        return buildString(48) {
            append("GeneratedJsonAdapter(")
                .append("Error.ValidationError.Item")
                .append(')')
        }
    }
}
