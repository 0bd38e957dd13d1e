/*
 * Converts MerchantId to and from a one-key JSON object. fromJson reads until the object ends: it
 * keeps the id value, skips any other key, and then builds the MerchantId. toJson always writes
 * exactly the id key, using the same string adapter.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter

class MerchantIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MerchantId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MerchantId {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated id key overwrites the earlier one. An object with no id key gives a
                // MerchantId whose id is null.
                0 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantId(
            id = id
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MerchantId?) {
        // Refuses a null value itself; the object only begins after this check passes.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(MerchantId)") }
}
