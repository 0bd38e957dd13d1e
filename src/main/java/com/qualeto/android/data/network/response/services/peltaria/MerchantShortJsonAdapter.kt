/*
 * Reads and writes MerchantShort as a JSON object with the keys icon, id and name, using one
 * shared nullable-string adapter for all three fields. fromJson walks the object's names, matches
 * each one against options by position and skips unknown keys. A key that is absent or null leaves
 * its field null, so a JSON {} yields a MerchantShort with three nulls.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShortJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShort>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "icon"
    )

    override fun fromJson(reader: JsonReader): MerchantShort {
        var icon: String? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 icon, 1 id, 2 name) or -1 for
            // anything else. These branches must keep the same order as the Options.of list.
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantShort(
            icon = icon,
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerchantShort?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerchantShort)"
    }
}
