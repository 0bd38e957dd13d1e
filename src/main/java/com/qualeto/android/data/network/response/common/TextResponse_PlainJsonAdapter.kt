/*
 * Reads and writes a Plain value as a JSON object with a required string text and an optional list
 * of links. Names are matched by their position in the options table, and unknown ones are skipped
 * with their values. The links list goes through a List<Link> adapter obtained from Moshi, so each
 * element is handled by whatever Link adapter that Moshi instance provides. The text field fails
 * on null or absence, but links does not.
 */
package com.qualeto.android.data.network.response.common

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TextResponse_PlainJsonAdapter(moshi: Moshi) : JsonAdapter<TextResponse.Plain?>() {
    /**
     * The index of each name here is the case number below: text is 0 and links is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    // Adapter for the list of links
    private val linksAdapter: JsonAdapter<List<TextResponse.Link>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TextResponse.Link::class.java),
        emptySet(),
        "links"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TextResponse.Plain)"

    override fun fromJson(reader: JsonReader): TextResponse.Plain {
        var text: String? = null
        var links: List<TextResponse.Link>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                // There is no null check here, so a JSON null and a missing links field both leave
                // links as null.
                1 -> links = linksAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"text":"a"} builds Plain("a", null), while {"links":[]} throws
        // missingProperty for text.
        return TextResponse.Plain(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: TextResponse.Plain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("links")
        // A null links value is handed to the list adapter as it is, not rejected here.
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
