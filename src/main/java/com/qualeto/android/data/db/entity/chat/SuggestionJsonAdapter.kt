/*
 * Reads and writes Suggestion as a JSON object with the keys intent, text and title. One String
 * adapter from the given Moshi serves all three fields. Reading skips unknown keys and leaves
 * missing keys null. Writing always emits all three keys, even when a value is null.
 */
package com.qualeto.android.data.db.entity.chat

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestion>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "intent",
        "text",
        "title",
    )

    /**
     * This adapter reads and writes intent, text and title alike, even though it is created with
     * the name intent.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "intent",
    )

    override fun fromJson(reader: JsonReader): Suggestion {
        var intent: String? = null
        var text: String? = null
        var title: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The index follows the order in options: 0 is intent, 1 is text and 2 is title. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> intent = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Suggestion(
            intent,
            text,
            title,
        )
    }

    /**
     * A null Suggestion throws instead of writing JSON null. Null fields inside it are still
     * passed to stringAdapter.
     */
    override fun toJson(writer: JsonWriter, Suggestion: Suggestion?) {
        if (Suggestion == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("intent")
        stringAdapter.toJson(writer, Suggestion.intent)
        writer.name("text")
        stringAdapter.toJson(writer, Suggestion.text)
        writer.name("title")
        stringAdapter.toJson(writer, Suggestion.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(Suggestion)") }
}
