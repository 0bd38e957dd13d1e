/*
 * Converts LinkShort objects to and from JSON objects with the keys id, qr_file_id, qr_link and
 * type. Keys are read in any order and written in that fixed order. The three string fields share
 * one String adapter, and type goes through an adapter for AgentQrType; both adapters are obtained
 * from the Moshi instance once, at construction. Every field is optional, so a missing key leaves
 * its value null.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class LinkShortJsonAdapter(moshi: Moshi) : JsonAdapter<LinkShort>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below must stay in step if keys are added or reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "qr_file_id", "qr_link", "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<AgentQrType?> = moshi.adapter(AgentQrType::class.java, emptySet(), "type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LinkShort {
        reader.beginObject()
        var id: String? = null
        var qrFileId: String? = null
        var qrLink: String? = null
        var type: AgentQrType? = null
        // A repeated key overwrites the earlier value, so the last occurrence of a key wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> qrFileId = stringAdapter.fromJson(reader)
                2 -> qrLink = stringAdapter.fromJson(reader)
                3 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkShort(id, qrFileId, qrLink, type)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LinkShort?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("qr_file_id")
        stringAdapter.toJson(writer, value.qrFileId)
        writer.name("qr_link")
        stringAdapter.toJson(writer, value.qrLink)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkShort)"
}
