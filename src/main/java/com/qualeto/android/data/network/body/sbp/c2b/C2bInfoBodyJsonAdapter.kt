/*
 * Reads and writes C2bInfoBody as a JSON object with the single key link, using a String adapter
 * from Moshi. Unknown keys are skipped with their values. A missing link stays null.
 */
package com.qualeto.android.data.network.body.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class C2bInfoBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<C2bInfoBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "link")

    override fun fromJson(reader: JsonReader): C2bInfoBody {
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // link declares no default, so no presence mask is needed and the constructor is called
        // directly even when the key was absent.
        return C2bInfoBody(
                link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: C2bInfoBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * Capacity 33 matches the exact length: 21 prefix characters, 11 for the name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("C2bInfoBody").append(')')
    }
}
