/*
 * Converts a PeltariaLink to and from a JSON object whose only recognized key is "params", handing
 * that key's value to the Moshi adapter for Link. Reading and writing mirror each other: fromJson
 * collects the nested value and then builds the wrapper, and toJson writes it back under the same
 * key.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.services.peltaria.Link
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.PeltariaLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class WssNotificationResponse_PeltariaLinkJsonAdapter(moshi: Moshi) : JsonAdapter<PeltariaLink>() {
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("WssNotificationResponse.PeltariaLink").append(')')
    }

    /**
     * Names are matched against this list while reading, so index 0 means "params".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter<Link>(Link::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): PeltariaLink {
        reader.beginObject()
        var link: Link? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "params" appears twice, the later value overwrites the earlier one; if it is
                // absent, link stays null and the wrapper is built with null.
                0 -> link = linkAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PeltariaLink(link)
    }

    override fun toJson(writer: JsonWriter, value: PeltariaLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        linkAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
