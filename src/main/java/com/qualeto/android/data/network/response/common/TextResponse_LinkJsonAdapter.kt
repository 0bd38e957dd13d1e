/*
 * Reads and writes a Link as a JSON object with two required string fields, text and url. fromJson
 * matches each name against a prebuilt options table, skips unknown names with their values, and
 * checks that both fields were seen only after the object is closed. toJson refuses a null value
 * and writes both fields in a fixed order, using one string adapter for both.
 */
package com.qualeto.android.data.network.response.common

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TextResponse_LinkJsonAdapter(moshi: Moshi) : JsonAdapter<TextResponse.Link?>() {
    /**
     * The position of each name here is the case number selectName returns below: text is 0 and
     * url is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(TextResponse.Link)"

    override fun fromJson(reader: JsonReader): TextResponse.Link {
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while an absent text fails later, at
                // missingProperty.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // Text is checked first, so {"url":"u"} throws missingProperty for text, and {"text":"a"}
        // throws it for url.
        return TextResponse.Link(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextResponse.Link?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
