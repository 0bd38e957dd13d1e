/*
 * Reads and writes Code as a JSON object with keys kvvo, title and isChecked. The two strings go
 * through one nullable String adapter, while isChecked uses Moshi's primitive boolean adapter,
 * which has no null value. Because isChecked is not a constructor parameter, fromJson builds Code
 * from the two strings and assigns isChecked afterwards. toJson writes it like any other key.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Code>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kvvo",
        "title",
        "isChecked")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "kvvo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isChecked")

    override fun toString(): String = "GeneratedJsonAdapter(Code)"

    override fun fromJson(reader: JsonReader): Code {
        var kvvo: String? = null
        var title: String? = null
        var isChecked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> kvvo = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for isChecked fails with the exception built by
                    // Util.unexpectedNull naming the key, rather than falling back to the default.
                    isChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked",
                        "isChecked", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Code(
            kvvo = kvvo,
            title = title
        )
        // An absent isChecked key leaves the local null, so the object keeps its default false.
        // For example, {"kvvo":"a","isChecked":true} gives kvvo "a", title null, isChecked true.
        result.isChecked = isChecked ?: result.isChecked
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Code?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kvvo")
        stringAdapter.toJson(writer, value_.kvvo)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }
}
