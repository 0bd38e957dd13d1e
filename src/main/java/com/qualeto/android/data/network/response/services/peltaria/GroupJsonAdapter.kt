/*
 * Reads and writes the Group object, mapping "codes" to a list of Code and "icon" and "title" to
 * strings. Every key is optional: fromJson leaves absent ones null, skips unknown keys and builds
 * the Group once the object closes. toJson writes all three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GroupJsonAdapter(moshi: Moshi) : JsonAdapter<Group>() {
    val options = JsonReader.Options.of("codes", "icon", "title")
    /**
     * The parameterized List<Code> type lets Moshi decode each array element with the Code
     * adapter.
     */
    val codesAdapter = moshi.adapter<List<Code>>(Types.newParameterizedType(List::class.java, Code::class.java), emptySet(), "codes")
    /**
     * One String adapter serves both icon and title; "icon" is only the property name passed to
     * moshi.adapter.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "icon")
    override fun fromJson(reader: JsonReader): Group {
        var codes: List<Code>? = null
        var icon: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing codes value stays null here, and Group.transform later turns
                // it into an empty list.
                0 -> codes = codesAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Group(
                codes = codes,
                icon = icon,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: Group?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codes")
        codesAdapter.toJson(writer, value.codes)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Group").append(')')
    }
}
