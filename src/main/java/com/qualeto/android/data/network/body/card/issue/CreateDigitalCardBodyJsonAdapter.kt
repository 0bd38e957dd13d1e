/*
 * Maps CreateDigitalCardBody to and from a two-key JSON object, reusing one string adapter for
 * both keys. fromJson accepts keys in any order and ignores extra ones; toJson always writes code,
 * then design.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter

class CreateDigitalCardBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateDigitalCardBody>() {
    private val options = JsonReader.Options.of("code", "design")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): CreateDigitalCardBody {
        reader.beginObject()
        var code: String? = null
        var design: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both branches use the same adapter, so a JSON null for either key yields null,
                // and a repeated key keeps the last value.
                0 -> code = stringAdapter.fromJson(reader)
                1 -> design = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left in the reader, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateDigitalCardBody(code, design)
    }

    override fun toJson(writer: JsonWriter, value: CreateDigitalCardBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("design")
        stringAdapter.toJson(writer, value.design)
        writer.endObject()
    }

    /**
     * 43 equals the label's length in characters.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(43, "GeneratedJsonAdapter(CreateDigitalCardBody)")
}
