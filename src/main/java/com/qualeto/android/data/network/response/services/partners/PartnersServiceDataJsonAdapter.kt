/*
 * Parses and writes the partners object, whose single key partners_link is read through a nullable
 * String adapter. fromJson accepts the key missing, null or repeated and skips any other key.
 * toJson writes that one key inside an object.
 */
package com.qualeto.android.data.network.response.services.partners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartnersServiceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PartnersServiceData>() {
    /**
     * Index 0 of this table is the only branch that fromJson matches explicitly.
     */
    private val options = JsonReader.Options.of("partners_link")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "partnersLink")

    override fun fromJson(reader: JsonReader): PartnersServiceData {
        var partnersLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    partnersLink = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the input has no partners_link, partnersLink stays at its initial null.
        return PartnersServiceData(
            partnersLink = partnersLink
        )
    }

    override fun toJson(writer: JsonWriter, value: PartnersServiceData?) {
        // Only a non-null value can be written; a caller that needs null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partners_link")
        nullableStringAdapter.toJson(writer, value.partnersLink)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PartnersServiceData").append(')')
    }
}
