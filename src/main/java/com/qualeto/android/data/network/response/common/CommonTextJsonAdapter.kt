/*
 * Converts CommonText to and from a JSON object whose only known key is text, which holds an array
 * of text items. The list adapter is built once from a parameterized List<TextResponse> type, so
 * each element is read by the TextResponse adapter. fromJson refuses both a null text array and an
 * absent one.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommonTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonText>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("text")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose.
     */
    private val textListAdapter: JsonAdapter<List<TextResponse>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java,
                TextResponse::class.java
            ),
            emptySet(),
            "text"
        )

    override fun fromJson(reader: JsonReader): CommonText {
        reader.beginObject()
        var text: List<TextResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null array throws at once; any other key is skipped.
                0 -> text = textListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "text", "text", reader
                    )
            }
        }
        reader.endObject()
        // Reaching here with no text key at all throws the missing-property error, so an empty
        // object never yields a CommonText.
        return CommonText(
            text = text
                ?: throw Util.missingProperty(
                    "text", "text", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: CommonText?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("text")
        textListAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String =
        DbHelpers.buildPrefixed(32, "GeneratedJsonAdapter(CommonText)")
}
