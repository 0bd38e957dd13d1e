/*
 * Reads and writes StringComponent as a JSON object with the keys no_line_break and strings,
 * handing each value to an adapter obtained from the Moshi instance passed in. fromJson walks the
 * object once, matching names against a prebuilt options table, and builds the result only after
 * endObject, so a truncated object fails before any StringComponent is returned.
 */
package com.qualeto.android.data.network.response.common

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class StringComponentJsonAdapter(moshi: Moshi) : JsonAdapter<StringComponent>() {
    /**
     * The order here fixes the indices that selectName returns below: 0 for no_line_break and 1
     * for strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("no_line_break",
        "strings")

    /**
     * Asking for the boxed Boolean type lets a JSON null come back as a Kotlin null instead of
     * failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "noLineBreak")

    private val nullableListOfStringsAdapter:
            JsonAdapter<List<Strings>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Strings::class.java),
      emptySet(), "strings")

    override fun toString(): String = DbHelpers.buildPrefixed(37, "GeneratedJsonAdapter(StringComponent)")

    override fun fromJson(reader: JsonReader): StringComponent {
        // Both fields are nullable, so an absent key and a key set to null both leave null here,
        // and no missing-property error is raised.
        var noLineBreak: Boolean? = null
        var strings: List<Strings>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> noLineBreak = booleanAdapter.fromJson(reader)
                1 -> strings = nullableListOfStringsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StringComponent(
            noLineBreak = noLineBreak,
            strings = strings)
    }

    /**
     * Both keys are written on every call even when their values are null; whether those null
     * pairs reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StringComponent?) {
        writer.apply {
            when (value) {
                null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                else -> {
                    beginObject()
                    name("no_line_break")
                    booleanAdapter.toJson(writer, value.noLineBreak)
                    name("strings")
                    nullableListOfStringsAdapter.toJson(writer, value.strings)
                    endObject()
                }
            }
        }
    }
}
