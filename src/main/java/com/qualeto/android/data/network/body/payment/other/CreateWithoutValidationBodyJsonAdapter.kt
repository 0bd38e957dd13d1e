/*
 * Converts CreateWithoutValidationBody to and from a JSON object with one key, parsed_file_id.
 * fromJson walks the object, matches each name against options and skips any other key, then
 * builds the body; toJson writes the one key back. The field is required: a JSON null or an absent
 * key raises a JsonDataException.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CreateWithoutValidationBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateWithoutValidationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parsed_file_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "parsedFileId")

    override fun fromJson(reader: JsonReader): CreateWithoutValidationBody {
        var parsedFileId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here, before the absence check below; if the key
                    // repeats, the last value wins.
                    parsedFileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parsedFileId",
                        "parsed_file_id", reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateWithoutValidationBody(
            parsedFileId = parsedFileId ?: throw Util.missingProperty("parsedFileId", "parsed_file_id",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateWithoutValidationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parsed_file_id")
        stringAdapter.toJson(writer, value.parsedFileId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is exact: the 21-character prefix, the 27-character type name and the
        // closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("CreateWithoutValidationBody").append(')')
        }
    }
}
