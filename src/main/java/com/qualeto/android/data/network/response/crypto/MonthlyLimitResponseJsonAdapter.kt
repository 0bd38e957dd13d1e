/*
 * Reads and writes MonthlyLimitResponse as a JSON object with two required keys, text and
 * alignment. fromJson resolves each name through the options table and reads the values with a
 * String adapter and an Alignment enum adapter, skipping any other names. After the object closes,
 * it throws if either key was missing. toJson writes both keys in the same order.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MonthlyLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MonthlyLimitResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "alignment")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "text"
    )

    private val alignmentAdapter: JsonAdapter<MonthlyLimitResponse.Alignment> = moshi.adapter(
        MonthlyLimitResponse.Alignment::class.java, emptySet(), "alignment"
    )

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("MonthlyLimitResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MonthlyLimitResponse {
        reader.beginObject()
        var text: String? = null
        var alignment: MonthlyLimitResponse.Alignment? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for text fails here. An empty string is accepted.
                0 -> {
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                }
                1 -> {
                    alignment = alignmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alignment",
                        "alignment",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Example: {"text":"x"} ends without alignment, so it throws missingProperty for
        // alignment.
        return MonthlyLimitResponse(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            alignment = alignment ?: throw Util.missingProperty("alignment", "alignment", reader)
        )
    }

    /**
     * Rejects a null value rather than writing JSON null, so a nullable use needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: MonthlyLimitResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("alignment")
        alignmentAdapter.toJson(writer, value_.alignment)
        writer.endObject()
    }
}
